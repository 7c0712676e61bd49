/*
 * Horizontal scroll view that slides a menu panel and a content panel side by side. On first
 * measure it takes its only child as a LinearLayout whose first two children are the menu and
 * content ViewGroups. It sizes the menu to the screen width and the content to two thirds of it.
 * isMenuOpen is shared by the touch snap, openMenu, closeMenu and toggleMenu, which check or
 * update it, while scrollToPeek scrolls without changing it.
 */
package com.taldatec.mediclapartner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.taldatec.mediclapartner.R;

public class SlidingMenu extends HorizontalScrollView {
	private int menuPadding = 50;
	private boolean initialized;
	private int screenWidth;
	private ViewGroup menuView;
	private ViewGroup contentView;
	private int menuWidth;
	private LinearLayout container;
	public boolean isMenuOpen = false;

	public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.SlidingMenu, defStyleAttr, 0);
		// Loops only over attributes actually set in XML or the style, so an absent menuPadding
		// keeps the field's default of 50.
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			// menu padding attribute
			case R.styleable.SlidingMenu_menuPadding:
				// The 50dp fallback is converted to pixels with the display density.
				menuPadding = typedArray.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50f,context.getResources().getDisplayMetrics()));
				break;
			default:
				break;
			}
		}
		typedArray.recycle();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Screen width is read once here and never re-read; both panel widths derive from it.
		this.screenWidth = displayMetrics.widthPixels;
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenu(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs only on the first measure, and the child layout must already be attached with at
		// least two ViewGroup children, or the casts and lookups fail. With a 1080-pixel screen
		// the menu gets 1080 and the content 720.
		if (!this.initialized) {
			this.container = (LinearLayout) getChildAt(0);
			this.menuView = ((ViewGroup) this.container.getChildAt(0));
			this.contentView = ((ViewGroup) this.container.getChildAt(1));
			this.menuWidth = screenWidth;
			this.menuView.getLayoutParams().width = this.menuWidth;
			this.contentView.getLayoutParams().width = this.screenWidth*2/3;
			this.contentView.setOnClickListener(new SlidingMenuClickListener(this));
			this.initialized = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// On release, snaps by a 40% threshold. With menuWidth 1080, a scrollX of 432 or more
			// scrolls to the far end and marks the menu open, as openMenu does; less scrolls to 0
			// and marks it closed, as closeMenu does.
			if (getScrollX() >= menuWidth / 2.5) {
				smoothScrollTo(menuWidth, 0);
				isMenuOpen = true;
			} else {
				smoothScrollTo(0, 0);
				isMenuOpen = false;
			}
			// Returning true without calling super keeps HorizontalScrollView from running its own
			// fling on release.
			return true;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void openMenu() {
		if (!isMenuOpen) {
			// Opens to two thirds of menuWidth, 720 for a 1080 width, a smaller target than the
			// menuWidth a touch release scrolls to.
			smoothScrollTo(menuWidth * 2 / 3, 0);
			isMenuOpen = true;
		}
	}

	public void scrollToPeek() {
		// Same target as openMenu but leaves isMenuOpen untouched, so a later toggleMenu still
		// acts on the old flag.
		smoothScrollTo(menuWidth * 2 / 3, 0);
	}

	public void closeMenu() {
		if (isMenuOpen) {
			smoothScrollTo(0, 0);
			isMenuOpen = false;
		}
	}

	public void toggleMenu() {
		if (isMenuOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The ratio times menuWidth equals l again, so ViewHelper.setTranslationX receives the menu view and the
		// current scroll offset on every scroll change.
		float scrollRatio = l * 1.0f / this.menuWidth;
		com.nineoldandroids.view.ViewHelper.setTranslationX(this.menuView, scrollRatio * this.menuWidth);
	}

}
