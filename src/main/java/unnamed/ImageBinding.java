/*
 * Both public loaders go through load, which sets the placeholder, tag and outline at once on the
 * calling thread and hands only the download to one background thread. The decoded bitmap comes
 * back through post, and the tag is compared on the view's thread before it is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a placeholder at once, clips the view to rounded corners and puts the image from the
 * address in its place once it has loaded. An image that fails to load leaves the placeholder.
 */
public final class ImageBinding {
    /**
     * One daemon thread serves all loads, so downloads run one at a time in call order.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "sdk-pay-images");
        thread.setDaemon(true);
        return thread;
    });

    private ImageBinding() {
    }

    public static void loadProductImage(ImageView view, String url, int placeholderRes, float radius) {
        load(view, url, placeholderRes, radius);
    }

    /** The avatar is always cut to a circle. */
    public static void loadAvatar(ImageView view, String url, int placeholderRes) {
        load(view, url, placeholderRes, -1f);
    }

    /** A negative radius cuts a circle. */
    private static void load(ImageView view, String url, int placeholderRes, float radius) {
        view.setImageResource(placeholderRes);
        // The placeholder's id keys the address, so a later load into the same view wins.
        view.setTag(placeholderRes, url);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The corner is taken from the view's size when the outline is asked for, not when
                // load runs; e.g. a 96 by 64 view with radius -1 gets 32.
                final float corner = radius < 0 ? Math.min(v.getWidth(), v.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), corner);
            }
        });
        view.setClipToOutline(true);
        // Placeholder and clipping stay, and no download is queued.
        if (url == null) {
            return;
        }
        LOADER.execute(() -> {
            try (InputStream input = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(input);
                view.post(() -> {
                    // decodeStream gives null for data it cannot decode, which leaves the
                    // placeholder too.
                    if (bitmap != null && url.equals(view.getTag(placeholderRes))) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception ignored) {
                // The placeholder stays.
            }
        });
    }
}
