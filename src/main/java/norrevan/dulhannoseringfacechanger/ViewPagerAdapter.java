/*
 * Lists the asset folder once in the constructor, so the page count and file names stay fixed for
 * the adapter's life. Each page decodes its file only when the pager asks for it, adds the
 * ImageView to the container and returns that same view as the page key, which isViewFromObject
 * and destroyItem rely on. A tap is passed to the hosting activity after a type check, and any
 * other context gets a listener that does nothing.
 */
package norrevan.dulhannoseringfacechanger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the pictures in the assets folder named by the key, one ImageView a page. A tap on a
 * picture shows the second interstitial of the screens that offer one.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String key;
    private final String[] pictures;

    public ViewPagerAdapter(Context context, String key) {
        this.context = context;
        this.key = key;
        try {
            // An IOException here becomes an unchecked exception, so the adapter can never exist
            // without a listing.
            pictures = context.getAssets().list(key);
        } catch (IOException e) {
            throw new IllegalStateException("No pictures for " + key, e);
        }
    }

    @Override
    public int getCount() {
        return pictures.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view that instantiateItem returned, because the view itself serves as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The path is key, a slash, then the listed name, so key Page1 and name a.jpg open
        // Page1/a.jpg. The stream is closed once it has been decoded.
        try (InputStream stream = context.getAssets().open(key + "/" + pictures[position])) {
            imageView.setImageDrawable(Drawable.createFromStream(stream, pictures[position]));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + pictures[position], e);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first four page activities react, so on Page5Activity or any other
                // context a tap has no effect.
                if (context instanceof Page1Activity) {
                    ((Page1Activity) context).showSecondAd();
                } else if (context instanceof Page2Activity) {
                    ((Page2Activity) context).showSecondAd();
                } else if (context instanceof Page3Activity) {
                    ((Page3Activity) context).showSecondAd();
                } else if (context instanceof Page4Activity) {
                    ((Page4Activity) context).showSecondAd();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
