/*
 * Shell drawn as a scene object that follows a closed-form ballistic path from startPoint. A trace
 * effect is added at launch, and the shell reports alive until onFinished runs.
 */
package com.talbevan.aim;

import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.camera.Updatable;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;

public class BallisticProjectile extends Shell implements Updatable
{
	protected Object3d	object;

	private int			index;

	private Vector3d	currentPosition	= new Vector3d();

	/**
	 * Declared volatile so that the false written by onFinished is visible to isAlive on any
	 * thread.
	 */
	private volatile boolean alive = true;
	
	protected CoordinateMapper	transform	= Activity3D.transform;

	public BallisticProjectile(Vector3d startPoint, Vector3d velocity)
  {
	  super(startPoint, velocity);
  }

	@Override
  public boolean isAlive()
  {
		return alive;
  }

	@Override
  public void dispose()
  {
		// setObject must have been called before dispose or attach.
		object.remove();
  }

	@Override
  public void attach(Scene updatable)
  {
		Effect trace = new Effect(3);
		trace.setPosition(startPoint.x, transform.invertAngle(startPoint.y), startPoint.z);
		trace.setScale(0.4f, 0.25f, 0.25f);
		trace.setRotationByVector(velocity.x, transform.invertAngle(velocity.y), velocity.z);

		updatable.addChild(trace);

		// At startTime the computed position equals startPoint, so the object is placed at launch
		// before it joins the scene.
		update(0, startTime);
		updatable.addChild(object);
  }

	@Override
	public void update(float delta, long now)
	{
		// Converts elapsed milliseconds, times timeFactor, to seconds; z then subtracts
		// gravity·t²/2. For example, 500 ms with timeFactor 1 gives t 0.5, and velocity z 10 with
		// gravity 9.8 gives 5 − 1.225 = 3.775 above startPoint.
		float time = (now - startTime) * timeFactor * 0.001f;
		currentPosition.set(velocity.x * time, velocity.y * time, velocity.z * time - time * (gravity * time) * 0.5f).add(startPoint);
		object.setPosition(currentPosition.x, transform.invertAngle(currentPosition.y), currentPosition.z);
	}

	@Override
	public void onFinished(boolean isHEImpact)
	{
	  super.onFinished(isHEImpact);
	  alive = false;
	}

	public void setObject(Object3d object)
	{
		this.object = object;
	}

	public void setIndex(int i)
	{
		this.index = i;
	}

	public int getIndex()
	{
		return index;
	}
}
