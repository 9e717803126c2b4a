/*
 * Plots a polar curve one sample per call. The constructor turns the record's range texts into
 * numbers and parses the expression, and startDrawing resets the sweep. Each drawStep then
 * evaluates the radius at the next angle, converts it to x = r·cos t, y = r·sin t and draws it
 * until it returns true. Every plotted point is kept in points, so seekNearest can map a position
 * back to an angle, and updateOutputs recomputes r, x and y for a given angle.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JOptionPane;

@SuppressWarnings("all")
public class TraceRenderer extends DrawableElement {

	private CharClass series;
	private NamedItem variable;
	private double start;
	private double end;
	private double angle;
	private double stepCount;
	/**
	 * Pixel length of all segments drawn so far, passed to strokeAt to pick the stroke for the
	 * next segment.
	 */
	private double drawn;
	private int lastX;
	private int lastY;
	/**
	 * Set when the previous sample produced a point, so the next one is joined to lastX/lastY; an
	 * undefined radius clears it and leaves a gap.
	 */
	private boolean connected;
	private final static String[] labels;

	// decodes the packed label strings
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = 17;
		for (int offset = -1;;) {
			offset++;
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 109;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 127;
					break;
				case 4:
					key = 108;
					break;
				case 5:
					key = 111;
					break;
				default:
					key = 6;
				}
				chars[index] = (char) (chars[index] ^ (45 ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		labels = decoded;
	}

	public TraceRenderer(GraphSeries record) {
		this.graph = record;
		this.upper = GraphSeries.evaluate(record.upperText, "", record.useDegrees);
		this.lower = GraphSeries.evaluate(record.lowerText, "", record.useDegrees);
		this.step = GraphSeries.evaluate(record.stepText, "", record.useDegrees);
		this.fillColor = Palette.getColor(record.colorIndex);
		this.stroke = StrokeStyles.getStroke(record.lineStyle);
		// A failed parse leaves series null, so drawStep finishes at once, isReadable returns
		// false and endDrawing skips the detach.
		this.series = GraphSeries.parse(record.expression, record.variable, record.useDegrees, true);

		if (series != null) {
			this.variable = NamedItem.findByName(record.variable, series.getEntries());
		} else {
			// Both dialog strings are prefixed with the record's order number.
			String message = "".concat(Integer.toString(record.order)).concat(labels[1]);
			String title = "".concat(Integer.toString(record.order)).concat(labels[0]);
			JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	@Override
	public void startDrawing() {
		this.connected = false;
		this.start = this.lower;
		this.end = this.upper;
		this.angle = this.start;
		// The slots cover every whole step plus a clamped end sample: start 0, end 1, step 0.5
		// gives ceil(2)+2 = 4 slots, filled at t = 0, 0.5, 1 and a clamped 1.
		this.points = new Point2D.Double[(int) Math.ceil((this.end - this.start) / this.step) + 2];
		this.stepCount = 0.0;
		this.drawn = 0.0;
	}

	@Override
	public synchronized boolean drawStep(GraphCanvas canvas) {
		if (series == null) {
			return true;
		}

		Graphics2D graphics = (Graphics2D) canvas.getGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
		graphics.setStroke(strokeAt(drawn));
		graphics.setColor(fillColor);

		// The angle is rebuilt from the counter instead of being summed, so rounding error does
		// not build up.
		angle = start + stepCount * step;

		series.progress = progress;

		// the last step is clamped to the end and reports that the trace is finished
		boolean finished = false;
		// Only the first angle past end is clamped and drawn, and it is the only step that returns
		// true, even when an earlier sample fell exactly on end.
		if (angle > end) {
			angle = end;
			finished = true;
		}
		if (angle <= end) {
			if (variable != null) {
				variable.getValue().setValue(angle);
			}

			Double radius = GraphSeries.evaluateParsed(series);
			if (radius != null) {
				double x = radius * Math.cos(angle);
				double y = radius * Math.sin(angle);
				int screenX = canvas.toScreenX(x);
				int screenY = canvas.toScreenY(y);

				if (graph.lineStyle != StrokeStyles.STYLE_POINTS) {
					// After a gap the segment starts and ends on the same pixel, so a lone dot is
					// drawn and drawn does not grow.
					int fromX = this.connected ? lastX : screenX;
					int fromY = this.connected ? lastY : screenY;
					graphics.drawLine(fromX, fromY, screenX, screenY);
				this.drawn += Math.hypot(screenX - fromX, screenY - fromY);
				} else {
					graphics.fillRect(screenX, screenY, 1, 1);
				}

				lastX = screenX;
				lastY = screenY;

				// Slots are indexed by stepCount so seekNearest can turn an index back into an
				// angle; undefined samples leave their slot null.
				this.points[(int) stepCount] = new Point2D.Double(x, y);
				this.connected = true;
			} else {
				this.connected = false;
			}
			stepCount += 1.0;
		}
		graphics.dispose();

		return finished;
	}

	@Override
	public void endDrawing() {
		if (progress != null) {
			progress.reset();
		}
		if (series == null) {
			return;
		}
		series.progress = null;
	}

	@Override
	public boolean isReadable() {
		return series != null;
	}

	public synchronized void seekNearest(CellValue t, CellValue r, CellValue targetX, CellValue targetY) {
		int nearest = -1;
		// A huge starting distance lets the first stored point replace it.
		double nearestDistance = 1E300;
		double x;
		double y;
		try {
			x = targetX.getValue();
			y = targetY.getValue();
		} catch (BaseAppException e) {
			return;
		}

		for (int index = 0; index < this.points.length; index++) {
			if (this.points[index] == null) {
				continue;
			}

			// Squared distances pick the same nearest point as true distances, without a square
			// root.
			double dist = Math.pow(this.points[index].x - x, 2) + Math.pow(this.points[index].y - y, 2);
			if (dist < nearestDistance) {
				nearestDistance = dist;
				nearest = index;
			}
		}

		if (nearest != -1) {
			// The angle is rebuilt from the slot index, and updateOutputs then makes r, x and y
			// match that sample.
			t.setValue(start + nearest * step.doubleValue());
			updateOutputs(t, r, targetX, targetY);
		}
	}

	public synchronized void updateOutputs(CellValue t, CellValue r, CellValue targetX, CellValue targetY) {
		if (variable != null) {
			variable.setValue(t);
		}

		Double radius = GraphSeries.evaluateParsed(series);
		// With an undefined radius at t, r and both coordinates keep their previous values.
		if (radius == null) {
			return;
		}
		r.setValue(radius.doubleValue());
		try {
			targetX.setValue(radius.doubleValue() * Math.cos(t.getValue()));
			targetY.setValue(radius.doubleValue() * Math.sin(t.getValue()));
		} catch (BaseAppException e) {
			// the coordinates stay unchanged when the angle cannot be read
		}
	}
}
