package com.dalvoto.hiqianbei.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.FontManager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class IntroBinder extends DataBinder {

    private String intro;

    public IntroBinder(UltimateDifferentViewTypeAdapter dataAdapter, String intro) {
        super(dataAdapter);
        this.intro = intro;
    }

    @Override
    public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        IntroViewHolder viewHolder = (IntroViewHolder) holder;
        bindIntroView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public IntroViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_intro, parent, false);
        IntroViewHolder viewHolder = new IntroViewHolder(view);

        return viewHolder;
    }

    /**
     * The tag rewrite happens before rendering. A null or empty intro is passed through unchanged.
     */
    public void bindIntroView(IntroViewHolder holder, int itemPosition) {
        FontManager.getInstance().applyTypeface(holder.introText);
        if (!TextUtils.isEmpty(intro)) {
            // Only exact lowercase tags match. "<div>a</div>" becomes "<pp>a</pp>", while "<P>" or
            // "<p class=x>" stay as they are. The field is overwritten, so a second bind finds
            // nothing left to replace.
            intro = intro.replace("<p>", "<pp>").replace("</p>", "</pp>").replace("<div>", "<pp>").replace("</div>", "</pp>");
        }
        holder.introText.setHtmlFromString(intro, new HtmlTextView.RemoteImageGetter());
    }

    static class IntroViewHolder extends UltimateRecyclerviewViewHolder {
        public HtmlTextView introText;

        public IntroViewHolder(View itemView) {
            super(itemView);
            introText = (HtmlTextView) itemView.findViewById(R.id.textIntro);
        }
    }
}
