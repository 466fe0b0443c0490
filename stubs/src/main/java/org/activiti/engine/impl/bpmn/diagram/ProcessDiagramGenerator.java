// Stand-in for the Activiti 5.0 workflow engine, written for this project's callers.
package org.activiti.engine.impl.bpmn.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.impl.repository.ProcessDefinitionEntity;

/**
 * Draws a process at the diagram bounds of its activities: events as circles, gateways as
 * diamonds, tasks as boxes with their names, sequence flows as lines between their centres.
 */
public class ProcessDiagramGenerator {

	public static byte[] generatePng(ProcessDefinitionEntity definition) {
		int width = 1, height = 1;
		for (ActivityImpl activity : definition.getActivities()) {
			width = Math.max(width, activity.getX() + activity.getWidth() + 10);
			height = Math.max(height, activity.getY() + activity.getHeight() + 10);
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setStroke(new BasicStroke(1.5f));
		g.setColor(Color.BLACK);
		for (ActivityImpl activity : definition.getActivities()) {
			// Each flow is drawn as one straight line between the two centres with no arrowhead,
			// while Activiti's diagram generator marks the end of each sequence flow with an
			// arrowhead.
			for (TransitionImpl transition : activity.getOutgoingTransitions()) {
				ActivityImpl to = transition.getDestination();
				g.drawLine(activity.getX() + activity.getWidth() / 2, activity.getY() + activity.getHeight() / 2,
						to.getX() + to.getWidth() / 2, to.getY() + to.getHeight() / 2);
			}
		}
		for (ActivityImpl a : definition.getActivities()) {
			int x = a.getX(), y = a.getY(), w = a.getWidth(), h = a.getHeight();
			g.setColor(Color.WHITE);
			if (a.getType().endsWith("Event")) {
				g.fillOval(x, y, w, h);
				g.setColor(Color.BLACK);
				g.drawOval(x, y, w, h);
			} else if (a.getType().endsWith("Gateway")) {
				int[] xs = { x + w / 2, x + w, x + w / 2, x }, ys = { y, y + h / 2, y + h, y + h / 2 };
				g.fillPolygon(xs, ys, 4);
				g.setColor(Color.BLACK);
				g.drawPolygon(xs, ys, 4);
			} else {
				g.fillRoundRect(x, y, w, h, 15, 15);
				g.setColor(Color.BLACK);
				g.drawRoundRect(x, y, w, h, 15, 15);
				if (a.getName() != null) {
					g.drawString(a.getName(), x + 5, y + h / 2 + 5);
				}
			}
		}
		g.dispose();
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return png.toByteArray();
		} catch (IOException e) {
			throw new ActivitiException("could not draw the diagram of " + definition.getKey(), e);
		}
	}
}
