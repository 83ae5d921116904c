/*
 * Robolectric test that tapping a picture on a goods detail page opens the full-size viewer at
 * that same picture. It also checks that paging updates the viewer's counter and that a tap on a
 * page closes the viewer. The detail fragment is found among the activity's fragments, and the
 * viewer is built from the intent the detail screen started.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.fragment.DetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BigImageTest extends ShopTest {

    @Test
    public void aDetailPictureOpensFullSizeAtItsPlaceAndATapCloses() {
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("id", 1);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // If several DetailFragments are present, the last one found is used; goods 1's page must
        // have one, or the lookup below fails.
        DetailFragment facts = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailFragment) {
                facts = (DetailFragment) f;
            }
        }
        android.widget.GridView pictures = facts.getView().findViewById(R.id.gv_image_list);
        // The grid fills after loading; goods 1 has two pictures.
        waitUntil(() -> pictures.getChildCount() == 2);
        // Tapping position 1, the second picture, must carry that index over: the viewer opens on
        // page 1, and its one-based counter reads 2/2.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodDetailBigImgActivity.class.getName(), big.getComponent().getClassName());

        GoodDetailBigImgActivity viewer = Robolectric.buildActivity(GoodDetailBigImgActivity.class, big).setup().get();
        TextView indicator = viewer.findViewById(R.id.tv_indicator);
        ViewPager pager = viewer.findViewById(R.id.vp_big_img);
        assertEquals("2/2", indicator.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Paging back to 0 must update the counter to 1/2 at once.
        pager.setCurrentItem(0);
        assertEquals("1/2", indicator.getText().toString());
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
