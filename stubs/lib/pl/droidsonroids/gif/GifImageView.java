// Stand-in for pl.droidsonroids.gif:android-gif-drawable's GifImageView: the served library's native
// GIF decoder cannot load under Robolectric, so this is a plain ImageView with the usual constructors.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
