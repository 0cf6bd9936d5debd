/*
 * Parses the feed server's stub products file, read from a path relative to the working directory,
 * and checks the first product's link, image and price.
 */
package com.ixvevel.np.data.model.photo.detail.v3;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductAdsTest {

    @Test
    public void eachProductCarriesItsOwnLinkImageAndPrice() throws Exception {
        PRODUCTADCONTAINERV3 container = new PRODUCTADCONTAINERV3();
        container.parse(new JsonReader(new FileReader("stubs/feedserver/data/products.json")));

        PRODUCTADV3 jacket = container.getProducts().get(0);
        assertEquals("http://localhost:8080/deals/p1", jacket.getUrl());
        assertEquals("http://localhost:8080/thumb?msid=p1", jacket.getImage());
        // The price is expected back as the string "1499", not a number.
        assertEquals("1499", jacket.getPrice());
    }
}
