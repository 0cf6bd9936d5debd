/*
 * Binds a list of ad items into RecyclerView carousel rows, each inflated from
 * carousel_item_layout into a CarouselViewHolder. Binding fills the title, brand and
 * call-to-action text only when it is non-empty. The main image comes from the item's own bitmap,
 * then the bitmap cache, then an asynchronous ImageLoader. The logo and call-to-action views are
 * shown only when their data exists. The row and its button share this adapter as click listener,
 * which reads the item back from the view tag and hands it to the ad event manager.
 */
package ads.response;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net.StringUtils;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.NativeItem;

import java.util.List;

import cache.BitmapCache;
import image.ImageLoader;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> implements View.OnClickListener {

    public Context context;
    public List<Item> items;

    public CarouselAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        int size = 0;
        if(items != null){
            size = items.size();
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the bound item in onBindViewHolder; it is cast to NativeItem here.
        NativeItem nativeItem = (NativeItem)v.getTag();
        com.ixvevel.colombia.android.service.AdEventManager.getInstance().handleClick(nativeItem, false);
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.carousel_item_layout, parent, false);
        return new CarouselViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        Item item = items.get(position);
        if(!StringUtils.isEmpty(item.getTitle())){
            holder.title.setText(item.getTitle());
        }
        Bitmap bitmap = item.getImage();
        // The cache is consulted only when the item carries no bitmap of its own and has a URL to
        // key on.
        if(bitmap == null && item.getImageUrl() != null){
            bitmap = BitmapCache.get(item.getImageUrl());
        }
        if(bitmap != null){
            holder.image.setImageBitmap(bitmap);
        }else {
            // Both sources missed, so the image is fetched by URL into the view.
            new ImageLoader().load(holder.image, item.getImageUrl());
        }
        if(!StringUtils.isEmpty(item.getBrandText())){
            holder.brand.setText(item.getBrandText());
        }
        if(!StringUtils.isEmpty(item.getCtaText())){
            holder.cta.setText(item.getCtaText());
            holder.cta.setVisibility(View.VISIBLE);
            // The item is stored on the button so onClick can recover it without a position
            // lookup.
            holder.cta.setTag(item);
            holder.cta.setOnClickListener(this);
        }else {
            // GONE removes the button from layout, so rows without a call-to-action take no space
            // for it.
            holder.cta.setVisibility(View.GONE);
        }
        holder.root.setTag(item);
        holder.root.setOnClickListener(this);
        if (!StringUtils.isEmpty(item.getLogoUrl())){
            holder.logo.setVisibility(View.VISIBLE);
            // The logo also tries the cache before falling back to the loader.
            Bitmap bitmapLogo = BitmapCache.get(item.getLogoUrl());
            if(bitmapLogo != null){
                holder.logo.setImageBitmap(bitmapLogo);
            }else{
                new ImageLoader().load(holder.logo, item.getLogoUrl());
            }
        }else {
            holder.logo.setVisibility(View.GONE);
        }
    }
}
