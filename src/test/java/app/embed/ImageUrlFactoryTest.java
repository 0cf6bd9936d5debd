/*
 * Checks the image URL data built from an image config. A bare photo id goes into the template as
 * the original URL and is served through the resizer with its size's width and height. An already
 * optimised URL keeps its own path and gets its sizes added in place. A blank id gives no data at
 * all.
 */
package app.embed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUrlFactoryTest {

    @Test
    public void bareIdIsServedThroughTheResizerWithItsSizes() throws Exception {
        ImageUrlData data = ImageUrlFactory.create(new ImageUrlConfig(
                "https://cdn.example/photo/<photoid>.jpg", "123", ImageSizeConfig.FullWidthDefault.INSTANCE));

        assertEquals("https://cdn.example/photo/123.jpg", data.getOriginalImageUrl());
        Uri image = Uri.parse(data.getImageUrl());
        assertEquals("/recuperator/imgserver/serve", image.getPath());
        assertEquals("false", image.getQueryParameter("native"));
        // The full-width size is expected as 960 by 540 here, and its thumbnail below at a tenth
        // of each, 96 by 54.
        assertEquals("960", image.getQueryParameter("width"));
        assertEquals("540", image.getQueryParameter("height"));
        // getQueryParameter decodes once, so this match expects the source to stay percent-encoded
        // after that decode.
        assertEquals(URLEncoder.encode("https://cdn.example/photo/123.jpg", "UTF-8"), image.getQueryParameter("source"));
        Uri thumb = Uri.parse(data.getThumbnailUrl());
        assertEquals("96", thumb.getQueryParameter("width"));
        assertEquals("54", thumb.getQueryParameter("height"));
    }

    @Test
    public void optimisedImageIsResizedInPlaceAndMissingIdGivesNothing() {
        ImageUrlData data = ImageUrlFactory.create(new ImageUrlConfig(
                null, "https://opt.media.example/rc/a.jpg", ImageSizeConfig.ListSmall.INSTANCE));

        Uri image = Uri.parse(data.getImageUrl());
        assertEquals("/rc/a.jpg", image.getPath());
        assertEquals("true", image.getQueryParameter("native"));
        assertEquals("288", image.getQueryParameter("width"));
        assertNull(image.getQueryParameter("source"));

        // A single space counts as no id, so create returns null.
        assertNull(ImageUrlFactory.create(new ImageUrlConfig("p", " ", ImageSizeConfig.Movie.INSTANCE)));
    }
}
