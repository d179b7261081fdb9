/* Stand-in for LeanCloud's AVIMTextMessage (not served by any registry): a typed message (-1) whose
 * content carries its text ("_lctext") and its attributes ("_lcattrs"). */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.Map;

@AVIMMessageType(type = -1)
public class AVIMTextMessage extends AVIMTypedMessage {

    private String text;
    private Map<String, Object> attrs;

    public AVIMTextMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    @Override
    protected void writeFields(Map<String, Object> content) {
        content.put("_lctext", text);
        content.put("_lcattrs", attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readFields(Map<String, Object> content) {
        text = (String) content.get("_lctext");
        attrs = (Map<String, Object>) content.get("_lcattrs");
    }
}
