/*
 * Per-child layout parameters for a CoordinatorLayout: gravity, anchor, keyline and inset
 * settings, plus an optional behavior object. The XML constructor reads these settings from styled
 * attributes. When a behavior class name is given, it resolves the name and creates the behavior
 * reflectively, caching constructors per thread, and then tells the behavior it has been attached.
 */
package app.layout;

import app.res.CoordinatorStyleables;
import app.text.DefinitionRegistrar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {

	public CoordinatorBehavior behavior;

	/**
	 * Set by whether the behavior attribute is present, even when its value is empty and behavior
	 * stays null.
	 */
	public boolean behaviorResolved = false;
	public boolean blocksTouch;
	public boolean blocksNestedScroll;

	public int gravity = 0;
	public int anchorGravity = 0;
	public int keyline = -1;
	public int anchorId = -1;
	public int insetEdge = 0;
	public int dodgeInsetEdges = 0;

	public int insetLeft;
	public int insetTop;
	public View anchorView;
	public View dodgeView;
	public final Rect insetsRect = new Rect();

	public LayoutParams() {
		// -2 is WRAP_CONTENT, used for both width and height.
		super(-2, -2);
	}

	public LayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}

	public LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public LayoutParams(LayoutParams source) {
		super(source);
	}

	public LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, CoordinatorStyleables.layoutAttrs);
		this.gravity = a.getInteger(0, 0);
		this.anchorId = a.getResourceId(1, -1);
		this.anchorGravity = a.getInteger(2, 0);
		// keyline and anchorId fall back to -1 when their attributes are absent.
		this.keyline = a.getInteger(6, -1);
		this.insetEdge = a.getInt(5, 0);
		this.dodgeInsetEdges = a.getInt(4, 0);
		if(this.behaviorResolved = a.hasValue(3)) {
			String cname = a.getString(3);
			CoordinatorBehavior parsed;
			if(TextUtils.isEmpty(cname)) {
				parsed = null;
			} else {
				// Relative names resolve against the app package, bare names against the widget package
				if(cname.startsWith(".")) {
					// With app package name p, ".Foo" becomes "p.Foo", "Foo" gets the widget
					// package prefix, and "a.b.Foo" is used unchanged.
					cname = context.getPackageName() + cname;
				} else if(cname.indexOf('.') < 0) {
					String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
					if(!TextUtils.isEmpty(packageName)) {
						cname = packageName + "." + cname;
					}
				}
				try {
					// Constructors are cached in a per-thread map keyed by the resolved name, so
					// each thread looks up a given class only once; the map is created on first
					// use.
					ThreadLocal constructors = CoordinatorLayout.sConstructors;
					Map map = (Map) constructors.get();
					if(map == null) {
						map = new HashMap<>();
						constructors.set(map);
					}
					Constructor constructor = (Constructor) map.get(cname);
					if(constructor == null) {
						// The class is loaded without running its static initializers here. It
						// must have a public constructor matching CONSTRUCTOR_PARAMS, which
						// newInstance then calls with the context and the attribute set.
						constructor = Class.forName(cname, false, context.getClassLoader())
								.getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
						constructor.setAccessible(true);
						map.put(cname, constructor);
					}
					parsed = (CoordinatorBehavior) constructor.newInstance(context, attrs);
				} catch(Exception e) {
					// Any failure during lookup or construction, including a class that is not a
					// CoordinatorBehavior, is rethrown unchecked with the resolved name.
					throw new RuntimeException(DefinitionRegistrar.concat("Could not inflate Behavior subclass ", cname), e);
				}
			}
			this.behavior = parsed;
		}

		// Recycled only after the last attribute read, because a TypedArray must not be used once
		// recycled.
		a.recycle();

		CoordinatorBehavior behavior = this.behavior;
		if(behavior != null) {
			behavior.onAttachedToLayoutParams(this);
		}
	}

	/**
	 * Type 0 reports touch blocking and type 1 reports nested-scroll blocking; any other type
	 * never blocks.
	 */
	public final boolean isBlocking(int type) {
		return switch(type) {
			case 0 -> this.blocksTouch;
			case 1 -> this.blocksNestedScroll;
			default -> false;
		};
	}
}
