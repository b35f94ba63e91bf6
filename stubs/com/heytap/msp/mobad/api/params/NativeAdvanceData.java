/* Stand-in for the ad SDK, which no registry serves: only what this project calls. */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;

import java.util.Collections;
import java.util.List;

/** A fetched native ad: its texts and image URLs, the image being the ad's one image file. */
public class NativeAdvanceData implements INativeAdvanceData, INativeAdFile {
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final String imgUrl;
    private final String logoUrl;
    private INativeAdvanceInteractListener listener;

    public NativeAdvanceData(String title, String desc, String clickBnText, String imgUrl, String logoUrl) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.imgUrl = imgUrl;
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getClickBnText() {
        return clickBnText;
    }

    public String getUrl() {
        return imgUrl;
    }

    public List<INativeAdFile> getImgFiles() {
        return imgUrl == null ? null : Collections.<INativeAdFile>singletonList(this);
    }

    public INativeAdFile getLogoFile() {
        return logoUrl == null ? null : () -> logoUrl;
    }

    public boolean isAdValid() {
        // Always valid in this stub, while the SDK's check can report an ad as no longer usable.
        return true;
    }

    public void setInteractListener(INativeAdvanceInteractListener listener) {
        this.listener = listener;
    }

    /** Each click view reports a click; the bound ad counts as shown. */
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        // Context and container go unused in this stub.
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onClick());
        }
        listener.onShow();
    }
}
