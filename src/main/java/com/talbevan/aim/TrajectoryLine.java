/*
 * Scene object that draws a cannon's shot preview as a polyline of N+1 sampled points. The samples
 * run from launch to the landing time for the shorter of range and miss distance. Each point is
 * mapped through the CoordinateMapper from Spring.getInstance().
 */
package com.talbevan.aim;

import com.rensabex.core.Lines3d;
import com.rensabex.core.Object3d;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.geometry.Projectile;
import com.talbevan.piratesfight.client.bean.Spring;

public class TrajectoryLine extends Object3d
{
	private final int	N;

	private Lines3d		line;

	private float[]		vertices;

	private int[]		colors;

	private Cannon		cannon;

	private int			color	= 0xb000ff00;

	private CoordinateMapper	transform	= Spring.getInstance().getTransform();

	public TrajectoryLine(Cannon cannon)
	{
		this.N = 64;
		vertices = new float[3 * (N + 1)];
		colors = new int[N + 1];

		line = new Lines3d();
		line.transformByParent(false);
		line.setLineWidth(2);
		this.cannon = cannon;
		setColor(color);
		addChild(line);
	}

	public void updateCurve(float delta, long now)
	{
		Projectile preview = this.cannon.getShotPreview();
		float maxTime = preview.timeToLand(Math.min(cannon.getRange(), cannon.getMissDistance()));
		// Splits the flight into N equal time steps; for example, a landing time of 3.2 gives step
		// 0.05, so i = 64 samples 3.2, up to float rounding.
		float step = maxTime / N;
		float time = 0;

		for (int i = 0; i <= N; i++)
		{
			vertices[i * 3] = transform.scaleDistance(transform.mapYaw(preview.getX(time)));
			vertices[i * 3 + 1] = transform.scaleSpeed(transform.invertAngle(preview.getY(time)));
			vertices[i * 3 + 2] = transform.scaleHeight(transform.mapPitch(preview.getZ(time)));
			time += step;
		}

		line.setVertexs(vertices, colors);
		line.setMode(Lines3d.LINES);
	}

	public void setColor(int color)
	{
		// The new colors reach the line only on the next updateCurve, which passes the array to
		// setVertexs.
		this.color = color;
		for (int i = 0; i <= N; i++)
		{
			colors[i] = color;
		}
	}

	public void setLineWidth(float width)
	{
		// The given width is doubled, so 1.5 becomes 3.
		line.setLineWidth(2 * width);
	}

}
