/*
 * Draws one payline as a chain of textured pieces: a lead-in before the first wheel, a segment
 * between each pair of neighbouring wheels, a point on every wheel and a tail after the last. The
 * Line covers the whole container, shifted by startPosition cell heights, so its children are laid
 * out in container coordinates. setAlpha recolours every piece with the line's color and a new
 * alpha, which is how BlinkLinesContainer fades it.
 */
package com.talbevan.casinosdk.activity.slot.rects.line;

import com.talbevan.casinosdk.activity.games.component.GameRect2d;
import com.talbevan.casinosdk.common.Color;

public class Line extends GameRect2d {

    private static final float D = -0.1f;

    private static final float POSITION_Z = -10f;

    private LinesContainer linesContainer;

    private int[] position;

    private float offset;

    private LineAdditionalNode[] lineAdditionalNodes;
    private LineNode[] lineNodes;
    private LinePoint[] linePoints;

    private Color color;

    public Line(int number, LinesContainer parent, int[] position, Color color, float offset, float startPosition) {

        linesContainer = parent;

        this.position = position;
        this.offset = offset;

        float y = parent.getCellHeight() * startPosition;

        lineAdditionalNodes = new LineAdditionalNode[2];
        lineNodes = new LineNode[position.length - 1];
        linePoints = new LinePoint[position.length];

        this.color = color;

        setMode(FLAT);
        setBasePoint(0, 0);
        setPosition(0, y, POSITION_Z + number * D);
        setWidth(linesContainer.getWidth());
        setHeight(linesContainer.getHeight());

        initializeLineNodes();
    }

    public int[] getPosition() {
        return position;
    }

    private void initializeLineNodes() {

        // The lead-in and tail begin half a cell out from the end wheels' centres, plus 0.8 of the
        // line offset. With offset 10 and cells 100 wide this is 58, negated for the lead-in so it
        // extends left.
        float additionalNodeOffset = 0.8f * offset + linesContainer.getCellWidth() * 0.5f;
        lineAdditionalNodes[0] = new LineAdditionalNode(linesContainer, 0, position[0], -additionalNodeOffset, offset, color);
        addChild(lineAdditionalNodes[0]);

        int currentPosition = 0;
        for (; currentPosition < position.length - 1; ++currentPosition) {
            LineNode lineNode = new LineNode(linesContainer, currentPosition, position[currentPosition], currentPosition + 1, position[currentPosition + 1], offset, color);
            lineNodes[currentPosition] = lineNode;

            LinePoint linePoint = new LinePoint(linesContainer, currentPosition, position[currentPosition], offset, color);
            linePoints[currentPosition] = linePoint;

            addChild(lineNode);
            addChild(linePoint);
        }

        // The loop leaves currentPosition on the last wheel, 4 for five wheels, so the final point
        // and the tail use it.
        LinePoint linePoint = new LinePoint(linesContainer, currentPosition, position[currentPosition], offset, color);
        linePoints[currentPosition] = linePoint;

        addChild(linePoints[currentPosition]);

        lineAdditionalNodes[1] = new LineAdditionalNode(linesContainer, currentPosition, position[currentPosition], +additionalNodeOffset, offset, color);
        addChild(lineAdditionalNodes[1]);
    }

    @Override
    public void setAlpha(float a) {
        int i = 0;
        for (; i < lineNodes.length; ++i) {
            lineNodes[i].setColorMul(color.getR(), color.getG(), color.getB(), a);
            linePoints[i].setColorMul(color.getR(), color.getG(), color.getB(), a);
        }

        linePoints[i].setColorMul(color.getR(), color.getG(), color.getB(), a);

        for (i = 0; i < lineAdditionalNodes.length; ++i) {
            lineAdditionalNodes[i].setColorMul(color.getR(), color.getG(), color.getB(), a);
        }
    }
}
