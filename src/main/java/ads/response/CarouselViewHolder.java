/*
 * Holds one carousel row's views, each looked up once by id in the constructor so binding does not
 * search the view tree again. root is the inflated row itself and is used as a click target.
 */
package ads.response;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.colombia.android.R;

public class CarouselViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView image;
    public TextView brand;
    public Button cta;
    public View root;
    public ImageView logo;

    public CarouselViewHolder(View view) {
        super(view);
        root = view;
        title = view.findViewById(R.id.citem_title);
        image = view.findViewById(R.id.citem_img);
        brand = view.findViewById(R.id.citem_brand);
        cta = view.findViewById(R.id.citem_cta);
        logo = view.findViewById(R.id.c_logo);
    }
}
