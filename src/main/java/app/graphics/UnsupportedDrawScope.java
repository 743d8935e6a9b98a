/*
 * Provides a DrawScope in which every operation throws UnsupportedOperationException: drawing,
 * clipping, transforms, layers and the save/restore pair alike. Nothing is recorded and no state
 * is kept, so an instance can be passed where a DrawScope is required only if no call is made on
 * it. The first call made on it fails at once.
 */
package app.graphics;

import java.util.ArrayList;

import app.drawing.DrawScope;
import app.drawing.Image;
import app.drawing.Path;
import app.drawing.PaintWrapper;
import app.painting.Painter;

/**
 * Has no fields, so every instance behaves the same on any thread and after any earlier call.
 */
public final class UnsupportedDrawScope implements DrawScope {

	@Override
	public void drawImageRect(Image image, long srcOffset, long srcSize, long dstOffset, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void translate(float x, float y) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void rotate(float degrees) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawCircle(float radius, long center, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clipRect(float left, float top, float right, float bottom, int clipOp) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void scale(float scaleX, float scaleY) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawRect(float left, float top, float right, float bottom, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	/**
	 * save and restore both throw, so code that wraps its work in a save/restore pair fails at
	 * save and never reaches its body.
	 */
	@Override
	public void save() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void restore() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawImage(Image image, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPath(Path path) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void endLayer() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawArc(float left, float top, float right, float bottom, float started, float sweepAngle, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawLine(long start, long end, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPoints(ArrayList points, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void transform(float[] matrix) {
		throw new UnsupportedOperationException();
	}

	/**
	 * flush also throws, so even a caller that drew nothing cannot finish a pass on this scope.
	 */
	@Override
	public void flush() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPainter(Painter painter, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void drawPathWithPaint(Path path, PaintWrapper paint) {
		throw new UnsupportedOperationException();
	}
}
