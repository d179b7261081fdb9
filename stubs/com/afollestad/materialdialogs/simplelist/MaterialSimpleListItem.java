/* Stand-in for material-dialogs commons' MaterialSimpleListItem (com.afollestad.material-dialogs:commons,
 * not served by any registry): one text row of a MaterialSimpleListAdapter. */
package com.afollestad.materialdialogs.simplelist;

import android.content.Context;

public class MaterialSimpleListItem {

    private final CharSequence content;

    private MaterialSimpleListItem(Builder builder) {
        content = builder.content;
    }

    public CharSequence getContent() {
        return content;
    }

    public static class Builder {

        private CharSequence content;

        public Builder(Context context) {
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}
