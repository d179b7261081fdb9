/*
 * Shows search results as a list of up to two sections, topics and then mentors, each with a
 * one-row header, using a separate data binder for each row type. Section content lives in the
 * topic and mentor binders' own lists. loadTopics and loadMentors register a section's two binders
 * and append its results. getAdapterItemCount and getEnumFromPosition derive the rows from those
 * lists, and clearResults removes all four binders and empties the lists. A size listener set on
 * the adapter is passed to both result binders, whose rows each report their size once before they
 * are first drawn.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends UltimateDifferentViewTypeAdapter {

    /**
     * Declaration order sets the ordinals 0 to 3 that getEnumFromOrdinal maps back, so reordering
     * or inserting constants changes which binder an ordinal selects.
     */
    private enum ResultType {
        TOPIC_HEADER, TOPIC, MENTOR_HEADER, MENTOR
    }

    public interface ResultSizeListener {
        public void onSizeChanged(int width, int height);
    }

    private Context context;
    /**
     * Filled only by addResults; the row count and the binding read the binder lists, not this
     * one.
     */
    private List<SearchResult> results;

    /**
     * Kept here and copied into both result binders; the header binders never receive it.
     */
    private ResultSizeListener sizeListener;

    private TopicHeaderBinder topicHeaderBinder;
    private TopicResultBinder topicBinder;
    private MentorHeaderBinder mentorHeaderBinder;
    private MentorResultBinder mentorBinder;

    public SearchResultAdapter(Context context) {
        this.context = context;
        this.results = new ArrayList<>();
        // All four binders are created once here and reused across every load and clear.
        this.topicHeaderBinder = new TopicHeaderBinder(this);
        this.topicBinder = new TopicResultBinder(this);
        this.mentorHeaderBinder = new MentorHeaderBinder(this);
        this.mentorBinder = new MentorResultBinder(this);
    }

    /**
     * 设置显示结果视图大小改变监听
     *
     * @param sizeListener ResultSizeListener 实例
     */
    public void setSizeListener(ResultSizeListener sizeListener) {
        // Replaces the listener in both result binders. Rows that are already bound report to the
        // new one, because their pre-draw listeners read the binder field when they fire.
        this.sizeListener = sizeListener;
        this.topicBinder.setSizeListener(this.sizeListener);
        this.mentorBinder.setSizeListener(this.sizeListener);
    }

    /**
     * 返回 {@link TopicResultBinder}
     *
     * @return {@link TopicResultBinder}
     */
    public TopicResultBinder getTopicBinder() {
        return topicBinder;
    }

    /**
     * 返回 {@link MentorResultBinder}
     *
     * @return {@link MentorResultBinder}
     */
    public MentorResultBinder getMentorBinder() {
        return mentorBinder;
    }

    public void addResults(List<SearchResult> results) {
        if (this.results != null && results != null)
            this.results.addAll(results);
    }

    public List<SearchResult> getResults() {
        return results;
    }

    /**
     * 加载并显示话题搜索结果
     *
     * @param results 话题搜索结果列表
     */
    public void loadTopics(List<SearchResult> results) {
        // Null or empty input changes nothing, so a search with no topics adds no topic header. A
        // second call appends to the earlier topics.
        if (results != null && results.size() > 0) {
            putBinder(ResultType.TOPIC_HEADER, topicHeaderBinder);
            putBinder(ResultType.TOPIC, topicBinder);
            topicBinder.addResults(results);
        }
    }

    /**
     * 加载并显示名师搜索结果
     *
     * @param results 名师搜索结果列表
     */
    public void loadMentors(List<SearchResult> results) {
        // Follows the same rule as loadTopics: null or empty input adds neither the mentor header
        // nor the mentor binder.
        if (results != null && results.size() > 0) {
            putBinder(ResultType.MENTOR_HEADER, mentorHeaderBinder);
            putBinder(ResultType.MENTOR, mentorBinder);
            mentorBinder.addResults(results);
        }
    }

    /**
     * 清除已加载的话题与名师搜索结果
     */
    public void clearResults() {
        // Like the other mutators, this calls no notify method, so the caller must refresh the
        // list.
        results.clear();
        removeBinder(ResultType.TOPIC_HEADER);
        removeBinder(ResultType.TOPIC);
        removeBinder(ResultType.MENTOR_HEADER);
        removeBinder(ResultType.MENTOR);
        // With both binder lists empty, getAdapterItemCount returns 0 and no headers show.
        topicBinder.clearResults();
        mentorBinder.clearResults();
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        // With T topics and M mentors the rows are: 0 topic header, 1 to T topics, T+1 mentor
        // header, then mentors. Example: T=2 and M=3 give row 0 TOPIC_HEADER, rows 1 and 2 TOPIC,
        // row 3 MENTOR_HEADER, rows 4 to 6 MENTOR.
        if (topicBinder.getItemCount() > 0) {
            // 有话题
            if (position == 0) {
                return ResultType.TOPIC_HEADER;
            } else if (position <= topicBinder.getItemCount()) {
                return ResultType.TOPIC;
            }

            // With topics but no mentors, every position past the topics maps to MENTOR_HEADER. In
            // that case getAdapterItemCount returns T+1, so the list's own rows never ask for such
            // a position.
            if (mentorBinder.getItemCount() == 0) {
                // 没有名师
                return ResultType.MENTOR_HEADER;
            } else if (mentorBinder.getItemCount() > 0) {
                // 有名师
                if (position == topicBinder.getItemCount() + 1) {
                    return ResultType.MENTOR_HEADER;
                } else {
                    return ResultType.MENTOR;
                }
            }
        } else {
            // 没有话题
            if (position == 0) {
                // With no topics the mentor section starts at row 0. For M=3, row 0 is
                // MENTOR_HEADER and rows 1 to 3 are MENTOR.
                return ResultType.MENTOR_HEADER;
            } else {
                return ResultType.MENTOR;
            }
        }
        return ResultType.values()[position];
    }


    @Override
    public Enum getEnumFromOrdinal(int position) {
        // Turns a stored ordinal back into its ResultType; an argument outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return ResultType.values()[position];
    }

    /**
     * Returns the number of rows: each non-empty section adds its header and its results.
     */
    @Override
    public int getAdapterItemCount() {
        // Example: T=2 and M=3 give 3 + 4 = 7 rows; T=0 and M=3 give 4. The +1 for each header is
        // added here instead of using the header binders' counts.
        int count = 0;
        if (topicBinder.getItemCount() > 0)
            count += topicBinder.getItemCount() + 1;
        if (mentorBinder.getItemCount() > 0)
            count += mentorBinder.getItemCount() + 1;
        return count;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps the view in a plain holder that looks up no fields; typed holders come from each
        // binder's newViewHolder.
        return createViewHolder(view);
    }

    public UltimateRecyclerviewViewHolder createViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }


    /**
     * 利用 {@link DataBinder} 显示不同类型结果视图
     */
    @Deprecated
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Deprecated
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Deprecated
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Deprecated
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * 话题类型搜索结果绑定数据到结果视图
     */
    public static class TopicResultBinder extends DataBinder<UltimateRecyclerviewViewHolder> {

        /**
         * The topic rows this binder shows. setResults stores the caller's list object itself, so
         * later changes made by either side are seen by both.
         */
        private List<SearchResult> results = new ArrayList<>();

        /**
         * Package-private so that TopicItemPreDrawListener can read it when a row is about to be
         * drawn.
         */
        ResultSizeListener sizeListener;

        /**
         * @param dataAdapter {@code UltimateDifferentViewTypeAdapter.class}
         */
        public TopicResultBinder(UltimateDifferentViewTypeAdapter dataAdapter) {
            super(dataAdapter);
        }

        public void setSizeListener(ResultSizeListener sizeListener) {
            this.sizeListener = sizeListener;
        }

        public List<SearchResult> getResults() {
            return results;
        }

        public void setResults(List<SearchResult> results) {
            this.results = results;
        }

        public void addResults(List<SearchResult> result) {
            // Null input is ignored; new results go after earlier ones.
            if (results != null && result != null)
                this.results.addAll(result);
        }

        public void clearResults() {
            this.results.clear();
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createTopicHolder(parent);
        }

        public TopicResultViewHolder createTopicHolder(ViewGroup parent) {
            return new TopicResultViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.hi_search_result_topic_item_layout, parent, false));
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindTopicHolder((TopicResultViewHolder) holder, position);
        }

        public void bindTopicHolder(final TopicResultViewHolder holder, int position) {
            // position is used as an index into this binder's own list; a position past its end
            // leaves the holder unchanged.
            if (position < results.size()) {
                final SearchResult result = results.get(position);

                holder.titleText.setText(result.getTitle());
                // Company, job and nickname are joined with spaces, and any that is null or empty
                // is skipped. Example: company "C", an empty job and nickname "N" give "C N";
                // company "C" and job "J" with no nickname give "C J " with a trailing space.
                StringBuilder content = new StringBuilder();
                if (!TextUtils.isEmpty(result.getCompany()))
                    content.append(result.getCompany()).append(" ");
                if (!TextUtils.isEmpty(result.getJob()))
                    content.append(result.getJob()).append(" ");
                if (!TextUtils.isEmpty(result.getNickname()))
                    content.append(result.getNickname());
                holder.contentText.setText(content.toString());

                // The divider is hidden under the last topic and shown under the others. Both
                // branches are needed because a recycled holder keeps the visibility it was given
                // before.
                if (position == results.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                // New listeners are created on every bind. The click listener keeps this bind's
                // result, and each pre-draw listener removes itself after one call.
                holder.itemLayout.setOnClickListener(new TopicItemClickListener(this, holder, result));
                holder.itemLayout.getViewTreeObserver().addOnPreDrawListener(
                        new TopicItemPreDrawListener(this, holder));
            }
        }

        @Override
        public int getItemCount() {
            // A list set to null through setResults counts as empty here.
            return results != null ? results.size() : 0;
        }

        public static class TopicResultViewHolder extends UltimateRecyclerviewViewHolder {

            public TextView titleText;
            public TextView contentText;
            public View divider;
            public LinearLayout itemLayout;


            public TopicResultViewHolder(View itemView) {
                super(itemView);
                this.titleText = (TextView) itemView.findViewById(R.id.textTitle);
                this.contentText = (TextView) itemView.findViewById(R.id.textContent);
                this.divider = itemView.findViewById(R.id.divider);
                this.itemLayout = (LinearLayout) itemView.findViewById(R.id.baseLayout);
            }
        }
    }

    /**
     * 名师类型搜索结果绑定数据到结果视图
     */
    public static class MentorResultBinder extends DataBinder<UltimateRecyclerviewViewHolder> {

        /**
         * The mentor rows; as with topics, setResults shares the caller's list object instead of
         * copying it.
         */
        private List<SearchResult> results = new ArrayList<>();
        ResultSizeListener sizeListener;

        /**
         * @param dataAdapter {@code UltimateDifferentViewTypeAdapter.class}
         */
        public MentorResultBinder(UltimateDifferentViewTypeAdapter dataAdapter) {
            super(dataAdapter);
        }

        public void setSizeListener(ResultSizeListener sizeListener) {
            this.sizeListener = sizeListener;
        }

        public List<SearchResult> getResults() {
            return results;
        }

        public void setResults(List<SearchResult> results) {
            this.results = results;
        }

        public void addResults(List<SearchResult> results) {
            // Null input is ignored; results are appended after the earlier ones.
            if (results != null && this.results != null)
                this.results.addAll(results);
        }

        public void clearResults() {
            this.results.clear();
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createMentorHolder(parent);
        }

        public MentorResultViewHolder createMentorHolder(ViewGroup parent) {
            return new MentorResultViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.hi_search_result_mentor_item_layout, parent, false));
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindMentorHolder((MentorResultViewHolder) holder, position);
        }

        public void bindMentorHolder(final MentorResultViewHolder holder, int position) {
            if (position < results.size()) {
                final SearchResult result = results.get(position);

                // The title line is nickname, company and job in that order, each skipped when
                // null or empty. The result's title goes in the content line, the reverse of what
                // topic rows do.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(result.getNickname()))
                    sb.append(result.getNickname()).append(" ");
                if (!TextUtils.isEmpty(result.getCompany()))
                    sb.append(result.getCompany()).append(" ");
                if (!TextUtils.isEmpty(result.getJob()))
                    sb.append(result.getJob());
                holder.titleText.setText(sb.toString());
                holder.contentText.setText(result.getTitle());

                // Only the first photo's URL is used. With no photos or an empty URL, the avatar
                // is cleared.
                if (result.getPhotos() != null && result.getPhotos().size() > 0) {
                    if (!TextUtils.isEmpty(result.getPhotos().get(0).getUrl()))
                        holder.avatar.setImageURI(Uri.parse(result.getPhotos().get(0).getUrl()));
                    else
                        holder.avatar.setImageURI((Uri) null);
                } else {
                    holder.avatar.setImageURI((Uri) null);
                }

                // Same divider rule as the topic rows: the divider is hidden only under the last
                // mentor, and both branches reset a recycled holder.
                if (position == results.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                // As with topic rows, each bind adds a click listener that holds this result and a
                // pre-draw listener that reports the size once.
                holder.itemLayout.setOnClickListener(new MentorItemClickListener(this, holder, result));
                holder.itemLayout.getViewTreeObserver().addOnPreDrawListener(
                        new MentorItemPreDrawListener(this, holder));
            }
        }

        @Override
        public int getItemCount() {
            return results != null ? results.size() : 0;
        }

        public static class MentorResultViewHolder extends UltimateRecyclerviewViewHolder {

            public TextView titleText;
            public TextView contentText;
            public SimpleDraweeView avatar;
            public View divider;
            public LinearLayout itemLayout;

            public MentorResultViewHolder(View itemView) {
                super(itemView);
                this.titleText = (TextView) itemView.findViewById(R.id.textTitle);
                this.contentText = (TextView) itemView.findViewById(R.id.textContent);
                this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                this.divider = itemView.findViewById(R.id.divider);
                this.itemLayout = (LinearLayout) itemView.findViewById(R.id.baseLayout);
            }
        }
    }

    /**
     * 话题类型搜索结果头部绑定
     */
    public static class TopicHeaderBinder extends DataBinder<UltimateRecyclerviewViewHolder> {

        /**
         * @param dataAdapter {@code UltimateDifferentViewTypeAdapter.class}
         */
        public TopicHeaderBinder(UltimateDifferentViewTypeAdapter dataAdapter) {
            super(dataAdapter);
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createHeaderHolder(parent);
        }

        public TopicHeaderViewHolder createHeaderHolder(ViewGroup parent) {
            return new TopicHeaderViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.hi_search_result_topic_header, parent, false));
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindHeader((TopicHeaderViewHolder) holder, position);
        }

        /**
         * Nothing is bound; the header shows only what the inflated layout contains.
         */
        public void bindHeader(TopicHeaderViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The header is a single row. getAdapterItemCount adds its own 1 for it instead of
            // calling this method.
            return 1;
        }

        public static class TopicHeaderViewHolder extends UltimateRecyclerviewViewHolder {

            public TopicHeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 名师类型搜索结果头部绑定
     */
    public static class MentorHeaderBinder extends DataBinder<UltimateRecyclerviewViewHolder> {

        /**
         * @param dataAdapter {@code UltimateDifferentViewTypeAdapter.class}
         */
        public MentorHeaderBinder(UltimateDifferentViewTypeAdapter dataAdapter) {
            super(dataAdapter);
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createHeaderHolder(parent);
        }

        public MentorHeaderViewHolder createHeaderHolder(ViewGroup parent) {
            return new MentorHeaderViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.hi_search_result_mentor_header, parent, false));
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindHeader((MentorHeaderViewHolder) holder, position);
        }

        /**
         * Nothing is bound; the header's content comes entirely from its layout.
         */
        public void bindHeader(final MentorHeaderViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Counts as one row; getAdapterItemCount adds the 1 for this header directly.
            return 1;
        }

        public static class MentorHeaderViewHolder extends UltimateRecyclerviewViewHolder {

            public RecyclerView recyclerView;

            public MentorHeaderViewHolder(View itemView) {
                super(itemView);
                // Looks up a nested RecyclerView in the mentor header layout; findViewById gives
                // null if the layout lacks that id.
                recyclerView = (RecyclerView) itemView.findViewById(R.id.resultRecyclerView);
            }
        }
    }
}
