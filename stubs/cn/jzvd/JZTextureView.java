// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the view the video is drawn on. It keeps
// the video's aspect ratio inside the room its player gives it.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class JZTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public JZTextureView(Context context) {
        super(context);
    }

    public JZTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit: the side that would overflow is shortened to keep the ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
