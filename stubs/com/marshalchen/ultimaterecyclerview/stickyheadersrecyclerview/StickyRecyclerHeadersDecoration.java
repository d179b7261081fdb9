/* Stand-in for the StickyRecyclerHeadersDecoration bundled with UltimateRecyclerView (not served by
 * any registry): draws a header above the first row of each run of rows with the same header id, and
 * keeps the header of the topmost row pinned to the top, pushed up by the next one. Header views are
 * made and bound once per header id and kept, so a caller may change them through getHeaderView. */
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The header view of the row at position, or null when that row has no header.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return null;
        }
        View header = headers.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            if (holder == null) {
                return null;
            }
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            headers.put(headerId, header);
        }
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        if (header.isLayoutRequested() || header.getWidth() != parentWidth - parent.getPaddingLeft() - parent.getPaddingRight()) {
            int width = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                            header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(height, 0, header.getLayoutParams().height));
            header.layout(parent.getPaddingLeft(), 0, parent.getPaddingLeft() + header.getMeasuredWidth(),
                    header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            View header = getHeaderView(parent, position);
            outRect.set(0, header == null ? 0 : header.getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeaderView(parent, position);
            if (header == null) {
                continue;
            }
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                top = Math.max(0, top);
                // The next group's header pushes the pinned one up.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)
                            && adapter.getHeaderId(nextPosition) != adapter.getHeaderId(position)) {
                        View nextHeader = getHeaderView(parent, nextPosition);
                        int nextTop = next.getTop() - (nextHeader == null ? 0 : nextHeader.getHeight());
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(header.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Whether the row at position has a header and the row before it has another one.
     */
    private boolean startsGroup(int position) {
        long headerId = adapter.getHeaderId(position);
        return headerId >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != headerId);
    }
}
