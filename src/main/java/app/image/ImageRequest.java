package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.DefaultRetryPolicy;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.UrlBuilder;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import network.okhttp.NetworkMonitor;

import org.json.JSONArray;

/**
 * Volley request that decodes the response bytes into a Bitmap. highQuality picks the decode path:
 * the ARGB_8888 crop path, or the RGB_565 scale-only path.
 */
public class ImageRequest extends Request<Bitmap> {

	/** Default number of retries for image requests */
	private static final int IMAGE_MAX_RETRIES = 2;

	/** Default backoff multiplier for image requests */
	private static final float IMAGE_BACKOFF_MULT = 2f;

	/**
	 * Static, so every ImageRequest shares it. At most one decode in parseNetworkResponse runs at
	 * a time across all instances, which limits peak bitmap memory.
	 */
	private static final Object decodeLock = new Object();

	/**
	 * cancel() writes the listener and deliverResponse() reads it, possibly on different threads.
	 */
	private final Object listenerLock = new Object();

	/**
	 * Not final so cancel() can clear it. Null means no response is delivered.
	 */
	private VolleyResponse.ResponseListener<Bitmap> listener;
	private final int requestedWidth;
	private final int requestedHeight;
	private final ImageView.ScaleType scaleType;
	private final Bitmap.Config config;
	private final boolean highQuality;
	private final int backgroundColor;

	/**
	 * The real guts of parseNetworkResponse. Broken out for readability.
	 */
	private VolleyResponse<Bitmap> decodeHighQuality(NetworkResponse response) {
		// When both sizes are zero, decodes at natural size with config. Otherwise a portrait or
		// square request for a landscape image is scaled, and every other case is cropped.
		Bitmap bitmap = null;

		final byte[] data = response.data;
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// Resized decodes always use ARGB_8888. The caller's config applies only to the
		// natural-size decode.
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		/*
		 * No requested size: decode at natural size
		 */
		if (requestedWidth == 0 && requestedHeight == 0) {
			decodeOptions.inPreferredConfig = config;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are allocated.
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			int actualWidth = decodeOptions.outWidth;
			int actualHeight = decodeOptions.outHeight;
			decodeOptions.inJustDecodeBounds = false;

			// A square image counts as landscape, but a square request counts as portrait because
			// the test is strict.
			final boolean isImageLandscape = actualWidth >= actualHeight;
			final boolean isRequestLandscap = requestedWidth > requestedHeight;

			UrlBuilder.log("ImageDownload", "Downloading " + getUrl());
			if (!isRequestLandscap && isImageLandscape) {

				/*
				 * Calculate the desired size
				 */
				final int desiredWidth = resolveTargetSize(requestedWidth,
						requestedHeight, actualWidth, actualHeight, scaleType);
				final int desiredHeight = resolveTargetSize(requestedHeight,
						requestedWidth, actualHeight, actualWidth, scaleType);

				UrlBuilder.log("ImageDownload", "Old " + getUrl());

				decodeOptions.inSampleSize = calculateInSampleSize(actualWidth,
						actualHeight, desiredWidth, desiredHeight);
				Bitmap tempBitmap = null;
				tempBitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length, decodeOptions);
				bitmap = postProcess(tempBitmap, desiredWidth, desiredHeight,
						response.request.getUrl());

			} else {
				// Calculate the desired size
				int desiredWidth = requestedWidth;
				int desiredHeight = requestedHeight;

				// Natural aspect ratio, e.g. 1200x800 gives 1.5.
				float ratio = 1.0f * actualWidth / actualHeight;
				if (desiredHeight == Integer.MAX_VALUE
						&& desiredWidth == Integer.MAX_VALUE) {
					throw null;
				} else if (desiredHeight == Integer.MAX_VALUE) {
					// A height left at Integer.MAX_VALUE follows the image: width 600 with ratio
					// 1.5 gives 400.
					desiredHeight = (int) (desiredWidth / ratio);
				} else if (desiredWidth == Integer.MAX_VALUE) {
					// A width left at Integer.MAX_VALUE follows the image: height 400 with ratio
					// 1.5 gives 600.
					desiredWidth = (int) (desiredHeight * ratio);
				}

				decodeOptions.inSampleSize = calculateInSampleSize(actualWidth,
						actualHeight, desiredWidth, desiredHeight);
				decodeOptions.inJustDecodeBounds = false;
				// && binds tighter than ||. Center crop applies when both are portrait, or when
				// both are landscape and the image is at least as wide as the request. A 1200x1000
				// image (1.2) for an 800x450 request (1.78) goes to top crop instead.
				if (isRequestLandscap && isImageLandscape
						&& ratio >= 1.0f * desiredWidth / desiredHeight
						|| !isRequestLandscap && !isImageLandscape) {
					bitmap = decodeCenterCrop(data, ratio, 1.0f * desiredWidth
							/ desiredHeight, actualWidth, actualHeight,
							decodeOptions);
				} else {
					bitmap = decodeTopCrop(response, data, actualWidth,
							actualHeight, desiredWidth, desiredHeight,
							decodeOptions);
				}

			}
		}
		// Undecodable data gives a null bitmap, which becomes a ParseError.
		return bitmap == null ? VolleyResponse.<Bitmap> error(new ParseError(
				response)) : VolleyResponse.success(response, bitmap,
				HeaderParser.parseCacheHeaders(response));
	}

	/**
	 * Always scales through resolveTargetSize and never crops. RGB_565 has no alpha channel.
	 */
	private VolleyResponse<Bitmap> decodeLowQuality(NetworkResponse response) {

		final byte[] data = response.data;
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bitmap = null;
		/*
		 * No requested size: decode at natural size
		 */
		if (requestedWidth == 0 && requestedHeight == 0) {

			decodeOptions.inPreferredConfig = config;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			final int actualWidth = decodeOptions.outWidth;
			final int actualHeight = decodeOptions.outHeight;

			// Then compute the dimensions we would ideally like to decode to.
			final int desiredWidth = resolveTargetSize(requestedWidth,
					requestedHeight, actualWidth, actualHeight, scaleType);
			final int desiredHeight = resolveTargetSize(requestedHeight,
					requestedWidth, actualHeight, actualWidth, scaleType);

			// Decode to the nearest power of two scaling factor.
			decodeOptions.inJustDecodeBounds = false;

			decodeOptions.inSampleSize = calculateInSampleSize(actualWidth,
					actualHeight, desiredWidth, desiredHeight);
			Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length, decodeOptions);

			bitmap = postProcess(tempBitmap, desiredWidth, desiredHeight,
					getUrl());

		}
		return bitmap == null ? VolleyResponse.<Bitmap> error(new ParseError(
				response)) : VolleyResponse.success(response, bitmap,
				HeaderParser.parseCacheHeaders(response));
	}

	/**
	 * Creates a new image request, decoding to the given width and height.
	 * If both width and height are zero, the image will be decoded to its
	 * natural size.
	 * 
	 * @param url
	 *            URL of the image
	 * @param listener
	 *            Listener to receive the decoded bitmap
	 * @param maxWidth
	 *            Width to decode this bitmap to, or zero for none
	 * @param maxHeight
	 *            Height to decode this bitmap to, or zero for none
	 * @param scaleType
	 *            The ImageViews ScaleType used to calculate the needed image
	 *            size.
	 * @param decodeConfig
	 *            Format to decode the bitmap to
	 * @param errorListener
	 *            Error listener
	 * @param highQuality
	 *            Whether to use the ARGB_8888 cropping decode path
	 * @param backgroundColor
	 *            Color used to fill the padding around a top-cropped image
	 */
	public ImageRequest(String url,
			VolleyResponse.ResponseListener<Bitmap> listener, int maxWidth,
			int maxHeight, ImageView.ScaleType scaleType,
			Bitmap.Config decodeConfig,
			VolleyResponse.ErrorListener errorListener, boolean highQuality,
			int backgroundColor) {
		super(Method.GET, url, errorListener);
		this.highQuality = highQuality;
		this.backgroundColor = backgroundColor;

		// Default is a 10 s timeout with 2 retries. Network class 3 gets a single retry with a 20
		// s timeout, and classes 1, 2 and 4 get 5 s with backoff 3. Any other class, or no
		// NetworkMonitor, keeps the default.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000,
				IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT);
		final NetworkMonitor nm = NetworkMonitor.getInstance();
		if (nm != null) {
			switch (nm.getNetworkClass()) {
			case 1:
				retryPolicy = new DefaultRetryPolicy(5000, IMAGE_MAX_RETRIES,
						IMAGE_BACKOFF_MULT + 1);
				break;
			case 2:
				retryPolicy = new DefaultRetryPolicy(5000, IMAGE_MAX_RETRIES,
						IMAGE_BACKOFF_MULT + 1);
				break;
			case 3:
				retryPolicy = new DefaultRetryPolicy(20000, 1,
						IMAGE_BACKOFF_MULT + 1);
				break;
			case 4:
				retryPolicy = new DefaultRetryPolicy(5000, IMAGE_MAX_RETRIES,
						IMAGE_BACKOFF_MULT + 1);
				break;
			}
		}
		setRetryPolicy(retryPolicy);
		this.listener = listener;
		config = decodeConfig;
		requestedWidth = maxWidth;
		requestedHeight = maxHeight;
		this.scaleType = scaleType;

	}

	/**
	 * Scales one side of a rectangle to fit aspect ratio.
	 * 
	 * @param maxPrimary
	 *            Maximum size of the primary dimension (i.e. width for
	 *            max width), or zero to maintain aspect ratio with secondary
	 *            dimension
	 * @param maxSecondary
	 *            Maximum size of the secondary dimension, or zero to maintain
	 *            aspect ratio with primary dimension
	 * @param actualPrimary
	 *            Actual size of the primary dimension
	 * @param actualSecondary
	 *            Actual size of the secondary dimension
	 * @param scaleType
	 *            The ScaleType used to calculate the needed image size.
	 */
	public static int resolveTargetSize(int maxPrimary, int maxSecondary,
			int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
		// Example: max 400x400 for an 800x600 image gives ratio 0.75. CENTER_CROP yields 533 so
		// the secondary side covers 400. Other types yield 400 so the image fits inside.
		int resized = actualPrimary;
		if (maxPrimary == 0 && maxSecondary == 0) {
			resized = actualPrimary;
		} else if (scaleType == ImageView.ScaleType.FIT_XY) {
			if (maxPrimary == 0) {
				resized = actualPrimary;
			} else {
				resized = maxPrimary;
			}
		} else if (maxPrimary == 0) {
			// If primary is unspecified, scale primary to match secondary's
			// scaling ratio.
			double ratio = (double) maxSecondary / (double) actualSecondary;
			// E.g. maxSecondary 300 on an actual 800x600 gives ratio 0.5, so primary becomes 400.
			resized = (int) (actualPrimary * ratio);
		} else if (maxSecondary == 0) {
			// With no secondary limit, the requested primary is used as is.
			resized = maxPrimary;
		} else {
			double ratio = (double) actualSecondary / (double) actualPrimary;
			if (scaleType == ImageView.ScaleType.CENTER_CROP) {
				if ((maxPrimary * ratio) < maxSecondary) {
					resized = (int) (maxSecondary / ratio);
				} else {
					resized = maxPrimary;
				}
			} else {
				/*
				 * Resize By Shorter side and keep aspect ratio
				 */
				if ((maxPrimary * ratio) > maxSecondary) {
					resized = (int) (maxSecondary / ratio);
				} else {
					resized = maxPrimary;
				}
			}
		}

		return resized;
	}

	@Override
	protected VolleyResponse<Bitmap> parseNetworkResponse(
			NetworkResponse response) {
		// Serialize all decoding on a global lock.
		synchronized (decodeLock) {
			try {
				return !highQuality ? decodeLowQuality(response)
						: decodeHighQuality(response);
			} catch (OutOfMemoryError e) {
				UrlBuilder.logFormat(
						"Caught OOM for %d byte image, url=%s",
						response.data.length, getUrl());
				return VolleyResponse.error(new ParseError(response, e));
			}
		}
	}

	/**
	 * Returns the largest power-of-two divisor for use in downscaling a bitmap
	 * that will not result in the scaling past the desired dimensions.
	 * 
	 * @param actualWidth
	 *            Actual width of the bitmap
	 * @param actualHeight
	 *            Actual height of the bitmap
	 * @param desiredWidth
	 *            Desired width of the bitmap
	 * @param desiredHeight
	 *            Desired height of the bitmap
	 */
	static int calculateInSampleSize(int actualWidth, int actualHeight,
			int desiredWidth, int desiredHeight) {
		// Figure out how much to scale down by.
		double wr = (double) actualWidth / desiredWidth;
		// Taking the smaller ratio keeps both sides at or above the desired size. 4000x3000 to
		// 500x500 gives ratios 8 and 6, so n is 4 and the decode is 1000x750.
		double hr = (double) actualHeight / desiredHeight;
		double ratio = Math.min(wr, hr);
		float n = 1.0f;
		while ((n * 2) <= ratio) {
			n *= 2;
		}

		return (int) n;
	}

	private Bitmap decodeCenterCrop(final byte[] data, float ratio,
			float desiredRatio, int actualWidth, int actualHeight,
			final BitmapFactory.Options decodeOptions) {
		UrlBuilder.log("ImageDownload", "CenterCrop " + getUrl());

		final int xTop;
		final int yTop;
		int width, height;

		// The crop window is centred along the surplus axis. A 1600x900 image at desired ratio 1.0
		// gives width 900 and xTop 350. A 900x1600 image gives height 900 and yTop 350.
		if (ratio > desiredRatio) {
			width = (int) (actualHeight * desiredRatio);
			xTop = (actualWidth - width) / 2;
			yTop = 0;
			height = actualHeight;
		} else {
			yTop = (actualHeight - (int) (actualWidth / desiredRatio)) / 2;
			width = actualWidth;
			height = (int) (actualWidth / desiredRatio);
			xTop = 0;
		}
		Bitmap newbitmap = null;
		try {
			// API 31 and up use the newInstance overload without the isShareable flag.
			if (Build.VERSION.SDK_INT >= 31) {
				BitmapRegionDecoder mBitmapRegionDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length);
				Rect rect = new Rect(xTop,yTop,xTop + width,yTop + height);
				newbitmap = mBitmapRegionDecoder.decodeRegion(rect,decodeOptions);
				mBitmapRegionDecoder.recycle();
			}
			else{
				// Create new cropped bitmap.
				final BitmapRegionDecoder mBitmapRegionDecoder = BitmapRegionDecoder
						.newInstance(data, 0, data.length, false);
				newbitmap = mBitmapRegionDecoder.decodeRegion(new Rect(xTop, yTop, xTop
						+ width, yTop + height), decodeOptions);
				mBitmapRegionDecoder.recycle();
			}
		} catch (IOException e) {
			e.printStackTrace();

			// Decode source bitmap into image
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					decodeOptions);

			// Create new cropped bitmap.
			newbitmap = Bitmap
					.createBitmap(bitmap, xTop, yTop, width, height);
			// Recycle original bitmap.
			if (bitmap != newbitmap)
				bitmap.recycle();
		}
		return newbitmap;
	}

	@Override
	protected void deliverResponse(VolleyResponse<Bitmap> volleyResponse,
			Bitmap response) {
		// The listener is copied under the lock and called outside it, so the callback never holds
		// listenerLock.
		VolleyResponse.ResponseListener<Bitmap> listener;
		synchronized (listenerLock) {
			listener = this.listener;
		}
		if (listener != null) {
			listener.onResponse(volleyResponse, response);
		}

	}

	@Override
	public void cancel() {
		super.cancel();
		synchronized (listenerLock) {
			listener = null;
		}

	}

	/**
	 * Parses the "face-coordinates" header as an array of [x, y, w, h] pixel arrays and scales
	 * them to fractions of the natural size, so x 300 on width 1200 becomes 0.25. An empty header
	 * gives an empty list. A parse failure returns the entries read so far.
	 */
	protected List<FaceRegion> detectFaces(NetworkResponse response,
			int actualWidth, int actualHeight) {
		final List<FaceRegion> list = new ArrayList<FaceRegion>();
		try {
			final String coord = response.headers.get("face-coordinates");
			if (!TextUtils.isEmpty(coord)) {
				final JSONArray array = new JSONArray(coord);
				for (int i = 0; i < array.length(); i++) {

					final JSONArray facejson = array.optJSONArray(i);
					final float x = 1.0f * facejson.optInt(0);
					final float y = 1.0f * facejson.optInt(1);
					// Coordinates are normalized to the image's natural size
					list.add(new FaceRegion(x / actualWidth, y / actualHeight,
							(1.0f * facejson.optInt(2)) / actualWidth,
							(1.0f * facejson.optInt(3)) / actualHeight));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Replaces any base-class headers with a single Accept header asking for WebP.
		return Collections.singletonMap("Accept",
				"image/webp");
	}

	/**
	 * Hook returning the bitmap unchanged. It is only called on the scale paths, never after a
	 * crop.
	 */
	protected Bitmap postProcess(Bitmap bitmap, int desiredWidth,
			int desiredHeight, String url) {
		return bitmap;
	}

	protected Bitmap decodeTopCrop(final NetworkResponse response,
			final byte[] data, int actualWidth, int actualHeight,
			int desiredWidth, int desiredHeight,
			BitmapFactory.Options decodeOptions) {
		float ratio = 1.0f * desiredWidth / desiredHeight;

		decodeOptions.inJustDecodeBounds = false;
		// The height argument is 1.5 times the scaled height, so the width alone sets the sample
		// size with 1.5x headroom. For actual width 3000 and desired 500, the ratio is 6 / 1.5 =
		// 4, so n is 4 and the decode is 750 wide.
		decodeOptions.inSampleSize = calculateInSampleSize(actualWidth,
				actualHeight, desiredWidth, (int) (1.5f * desiredWidth
						* actualHeight / actualWidth));
		Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
				decodeOptions);
		if (tempBitmap == null) {
			return null;
		}
		final List<FaceRegion> regions = detectFaces(response, actualWidth,
				actualHeight);
		UrlBuilder.log("ImageDownload", "TopCrop " + getUrl());
		double newWidth;
		double newHeight;
		double x;
		double y;
		if (regions != null && regions.size() > 0) {
			/*
			 * Crop vertically around the first detected face
			 */
			final int tempBitmapHeight = tempBitmap.getHeight();
			tempBitmap.getHeight();
			final FaceRegion region = regions.get(0);
			final double faceTop = region.getTop(tempBitmapHeight);
			final double faceHeight = region.getHeight(tempBitmapHeight);

			// The window starts 20% of a face height above the face, clamped at 0, and reaches 3
			// face heights below the face top. A face at 200 with height 100 gives 180 to 500.
			final double top = Math.max(faceTop - 0.2f
					* region.getHeight(tempBitmapHeight), 0);
			double bottom = faceTop + 3 * faceHeight;
			if (bottom < tempBitmap.getHeight()) {
			} else {
				bottom = region.getHeight(tempBitmapHeight)
						+ region.getTop(tempBitmapHeight);
			}
			newHeight = bottom - top;
			// The window always keeps the full bitmap width. A short window grows to width/ratio,
			// and to at least two thirds of the bitmap height, while keeping its bottom edge where
			// possible.
			if (newHeight > tempBitmap.getWidth() / ratio) {
				newWidth = tempBitmap.getWidth();
				if (newHeight < bottom) {
					y = bottom - newHeight;
				} else {
					y = 0;
				}
			} else {
				newHeight = tempBitmap.getWidth() / ratio;
				if (newHeight < tempBitmap.getHeight() * 2.0f / 3) {
					newHeight = tempBitmap.getHeight() * 2.0f / 3;
				}
				newWidth = tempBitmap.getWidth();
				if (newHeight < bottom) {
					y = bottom - newHeight;
				} else {
					y = 0;
				}
			}
			x = 0;
		} else {
			// With no faces, the top of the image is kept. A 1000x1500 bitmap at ratio 16/9 keeps
			// max(1000, 562) = 1000 rows.
			newWidth = tempBitmap.getWidth();
			newHeight = Math.max(tempBitmap.getHeight() * 2.0f / 3,
					newWidth * 1.0 / ratio);
			x = 0;
			y = 0;
		}

		Bitmap tempBitmap2 = Bitmap.createBitmap(tempBitmap, (int) x, (int) y,
				(int) newWidth, (int) newHeight, new Matrix(), true);
		// createBitmap may return the source itself, so the source is recycled only when the
		// result is a different bitmap.
		if (tempBitmap2 != tempBitmap) {
			tempBitmap.recycle();
			tempBitmap = tempBitmap2;
		} else {
			tempBitmap = tempBitmap2;
		}

		final float ratio2 = tempBitmap.getWidth() / tempBitmap.getHeight();
		// A window narrower than the target is scaled to desiredWidth and drawn onto a
		// desiredWidth x desiredHeight ARGB_8888 canvas filled with backgroundColor. Otherwise it
		// is stretched to exactly the desired size.
		if (ratio2 < ratio) {
			/*
			 * Scale to the desired width and pad the sides with the
			 * background color
			 */
			int th = (int) (desiredWidth * (newHeight / newWidth));
			tempBitmap2 = Bitmap
					.createScaledBitmap(tempBitmap, desiredWidth, th, true);
			if (tempBitmap2 != tempBitmap) {
				tempBitmap.recycle();
			}
			x = (int) (desiredWidth - tempBitmap2.getWidth() * desiredHeight
					* 1.0f / tempBitmap2.getHeight()) / 2;

			tempBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
					Bitmap.Config.ARGB_8888);
			y = 0;
			newWidth = desiredWidth;
			newHeight = desiredHeight;

			Canvas canvas = new Canvas(tempBitmap);
			canvas.drawColor(backgroundColor);
			android.graphics.Rect src = new android.graphics.Rect(0, 0,
					tempBitmap2.getWidth(), tempBitmap2.getHeight());
			android.graphics.Rect destRect = new android.graphics.Rect(
					(int) x, (int) y, (int) newWidth - (int) x, (int) newHeight);
			canvas.drawBitmap(tempBitmap2, src, destRect, null);
			tempBitmap2.recycle();
		} else {
			tempBitmap2 = Bitmap.createScaledBitmap(tempBitmap, desiredWidth,
					desiredHeight, true);
			if (tempBitmap2 != tempBitmap) {
				tempBitmap.recycle();
			}
			tempBitmap = tempBitmap2;
		}
		return tempBitmap;
	}

	/**
	 * Returns |y - x| as a truncated percentage of y, so x 90 and y 120 gives 25.
	 */
	protected static int percentDifference(float x, float y) {
		float vary = y - x;

		vary = vary >= 0 ? vary : -1 * vary;
		vary *= 100;
		vary /= y;

		return (int) vary;
	}
}
