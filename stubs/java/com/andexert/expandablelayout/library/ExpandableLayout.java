// Stand-in for com.andexert.expandablelayout:library (ExpandableLayout); the registry does not serve it.
// A RelativeLayout showing the layouts named by the XML attributes el_headerLayout and
// el_contentLayout; a tap on the header opens or closes the content.
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ExpandableLayout extends RelativeLayout {

    private FrameLayout contentLayout;
    private boolean opened;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int header = 0, content = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("el_headerLayout".equals(attrs.getAttributeName(i))) header = attrs.getAttributeResourceValue(i, 0);
            else if ("el_contentLayout".equals(attrs.getAttributeName(i))) content = attrs.getAttributeResourceValue(i, 0);
        }
        if (header == 0 || content == 0)
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout headerLayout = new FrameLayout(context);
        headerLayout.setId(View.generateViewId());
        inflater.inflate(header, headerLayout, true);
        contentLayout = new FrameLayout(context);
        inflater.inflate(content, contentLayout, true);
        contentLayout.setVisibility(GONE);
        LayoutParams below = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        below.addRule(BELOW, headerLayout.getId());
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, below);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content switches between GONE and VISIBLE at once, with no animation; the
                // library animates this change over the el_duration attribute.
                opened = !opened;
                contentLayout.setVisibility(opened ? VISIBLE : GONE);
            }
        });
    }

    public Boolean isOpened() {
        return opened;
    }

    public boolean isExpanded() {
        return opened;
    }
}
