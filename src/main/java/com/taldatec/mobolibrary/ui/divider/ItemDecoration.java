/*
 * Draws list dividers and reserves their space. Subclasses decide where each divider goes
 * (getDividerBounds) and how much space it takes (getItemOffsets by index). The base class fixes
 * how the divider is drawn: as a drawable, with a supplied Paint, or as a coloured line. Settings
 * come either from a Builder, whose check fills in missing colour and size, or from a single
 * Drawable. The last item and items without an adapter position get neither a drawing nor space.
 */
package com.taldatec.mobolibrary.ui.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list dividers: draws a divider for each item where a subclass puts its bounds, as a
 * drawable or a line of a colour, and reserves the space the subclass asks for.
 */
public abstract class ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, used by check when neither a size nor a drawable was given.
     */
    private static final int DEFAULT_SIZE = 2;

    public enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    /**
     * Picks which provider onDraw uses; the provider for the chosen type must be non-null.
     */
    protected DividerType type;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    protected boolean showLastDivider;
    /**
     * Only the space is kept; nothing is drawn.
     */
    protected boolean spacing;
    private final Paint paint = new Paint();

    protected ItemDecoration(Builder builder) {
        paintProvider = builder.paintProvider;
        colorProvider = builder.colorProvider;
        drawableProvider = builder.drawableProvider;
        sizeProvider = builder.sizeProvider;
        showLastDivider = builder.showLastDivider;
        spacing = builder.spacing;
        // If several providers are set, a paint wins over a colour, and a colour wins over a
        // drawable.
        type = paintProvider != null ? DividerType.PAINT
                : colorProvider != null ? DividerType.COLOR : DividerType.DRAWABLE;
    }

    /**
     * This path leaves the size provider null, spacing off and the last divider hidden, so
     * subclasses must size the gap from the drawable itself.
     */
    protected ItemDecoration(final Drawable drawable) {
        type = DividerType.DRAWABLE;
        drawableProvider = new DrawableProvider() {
            @Override
            public Drawable dividerDrawable(int position, RecyclerView parent) {
                return drawable;
            }
        };
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Spacing mode still reserves gaps through getItemOffsets; only the drawing is skipped.
        if (spacing) {
            return;
        }
        // Only attached, visible children are walked, so the work per frame grows with what is on
        // screen, not with the adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // NO_POSITION marks children being removed or not yet bound; they get no divider.
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBounds(position, parent, child);
            if (type == DividerType.DRAWABLE) {
                Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                drawable.setBounds(bounds);
                drawable.draw(c);
            } else {
                // The shared paint is reused for colour lines, so each item overwrites its colour
                // and stroke width before the line is drawn.
                Paint linePaint = paint;
                if (type == DividerType.PAINT) {
                    linePaint = paintProvider.dividerPaint(position, parent);
                } else {
                    linePaint.setColor(colorProvider.dividerColor(position, parent));
                    // The stroke width gives the line its thickness, since the line bounds from
                    // subclasses have zero height.
                    linePaint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
                }
                // In PAINT mode the provider's paint is drawn as it is, so its stroke width is the
                // provider's to set.
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, linePaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The rect is cleared explicitly because RecyclerView reuses it between children.
        if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        getItemOffsets(outRect, position, parent);
    }

    private boolean isLast(int position, RecyclerView parent) {
        // Example: an adapter of 5 items makes position 4 the last, so it has no divider unless
        // showLastDivider was called.
        return !showLastDivider && position == parent.getAdapter().getItemCount() - 1;
    }

    protected abstract Rect getDividerBounds(int itemIndex, RecyclerView parent, View childView);

    /**
     * Called only for items that get a divider; the implementation sets the space in pixels on
     * outRect.
     */
    public abstract void getItemOffsets(Rect outRect, int itemIndex, RecyclerView parent);

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * T is the concrete builder type, so chained calls in subclasses keep returning the subclass;
     * the casts are unchecked.
     */
    public static class Builder<T extends Builder> {
        /**
         * Holds Resources, not a Context, despite its name; the resource-id setters resolve values
         * through it.
         */
        protected final Resources context;
        private PaintProvider paintProvider;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private boolean showLastDivider;
        private boolean spacing;

        public Builder(Context context) {
            this.context = context.getResources();
        }

        /**
         * A colour value (not a resource id).
         */
        public T color(final int color) {
            colorProvider = new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        public T colorResId(int colorId) {
            // The resource is read once here, so later theme or configuration changes do not
            // update this builder.
            return color(context.getColor(colorId));
        }

        public T drawable(final Drawable drawable) {
            drawableProvider = new DrawableProvider() {
                @Override
                public Drawable dividerDrawable(int position, RecyclerView parent) {
                    return drawable;
                }
            };
            return (T) this;
        }

        /**
         * A size in pixels (not a resource id).
         */
        public T size(final int size) {
            sizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            // getDimensionPixelSize converts the dimension to whole pixels, so a value that
            // converts to less than one pixel still becomes at least 1.
            return size(context.getDimensionPixelSize(sizeId));
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }

        protected T spacing(boolean spacing) {
            this.spacing = spacing;
            return (T) this;
        }

        /**
         * Fills in what was not given: a grey line, and a size from the drawable or a default.
         */
        protected void check() {
            // A drawable or paint counts as a style too, so the default colour is applied only
            // when all three are missing.
            if (paintProvider == null && colorProvider == null && drawableProvider == null) {
                color(0xffdddddd);
            }
            if (sizeProvider == null) {
                if (drawableProvider != null) {
                    // The drawable is looked up again for each position, so a drawable provider
                    // that varies by item gets a gap matching each drawable.
                    sizeProvider = new SizeProvider() {
                        @Override
                        public int dividerSize(int position, RecyclerView parent) {
                            return drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
                        }
                    };
                } else {
                    // Gives colour lines a 2 px gap and a 2 px stroke when no size was set.
                    size(DEFAULT_SIZE);
                }
            }
        }
    }
}
