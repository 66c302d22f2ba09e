/*
 * Checks how generated bindings are found and reused, and how each item resets a reused row. It
 * also checks that a province row in the postal code list expands and collapses. The screen
 * qualifier gives a 400dp by 3000dp screen, which leaves room for long lists to lay out their
 * rows. postalCodes looks up the postal code fragment's view afresh on each call, because the
 * pager creates that fragment only after the page is selected.
 */
package com.aldaza.conocecuba.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.TestUtil;
import com.aldaza.conocecuba.activity.UtilInfoActivity;
import com.aldaza.conocecuba.binding.item.DistributorItem;
import com.aldaza.conocecuba.binding.item.PlaceFavoriteItem;
import com.aldaza.conocecuba.binding.item.UpdateOptionItem;
import com.aldaza.conocecuba.databinding.HomeDistributorBinding;
import com.aldaza.conocecuba.databinding.ItemHomeFavoriteBinding;
import com.aldaza.conocecuba.databinding.ItemRegionBinding;
import com.aldaza.conocecuba.databinding.ItemUpdateOptionBinding;
import com.aldaza.conocecuba.databinding.ListItemStateBinding;
import com.aldaza.conocecuba.fragment.PostalCodesFragment;
import com.aldaza.conocecuba.model.DistributorInfo;
import com.aldaza.conocecuba.model.PlaceInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The groupie lists and data binding as the app's own items use them. */
@Config(qualifiers = "w400dp-h3000dp")
public class ListsTest extends AppTestCase {

    @Test
    public void bindingIsFoundForALayoutAndForAnInflatedView() {
        // A binding made by inflate must hold the very view that findViewById returns from its
        // root.
        LayoutInflater inflater = LayoutInflater.from(app());
        ListItemStateBinding state = ListItemStateBinding.inflate(inflater);
        assertSame(state.listItemParentTitle, state.getRoot().findViewById(R.id.list_item_parent_title));

        View region = inflater.inflate(R.layout.item_region, null);
        // Binding an already inflated view gives its binding, and binding the same view again must
        // return that same instance.
        ItemRegionBinding binding = DataBindingUtil.bind(region);
        assertSame(region.findViewById(R.id.tv_title), binding.tvTitle);
        assertSame(binding, DataBindingUtil.bind(region));
    }

    @Test
    public void rowsShowTheirOwnItemWhenReused() {
        LayoutInflater inflater = LayoutInflater.from(app());
        // The distributor row showed another distributor's logo; this one has none.
        HomeDistributorBinding distributor = DataBindingUtil.bind(inflater.inflate(R.layout.home_distributor, null));
        // A red ColorDrawable marks what the row showed before, and after binding a distributor
        // with no logo it must be gone.
        distributor.ivPlaceIcon.setImageDrawable(new ColorDrawable(Color.RED));
        DistributorInfo info = new DistributorInfo();
        info.name = "Copias";
        new DistributorItem(info).bind(distributor, 0);
        assertFalse(distributor.ivPlaceIcon.getDrawable() instanceof ColorDrawable);

        // A favourite's row that showed a place without a logo, now bound to one with a logo.
        ItemHomeFavoriteBinding favourite = DataBindingUtil.bind(inflater.inflate(R.layout.item_home_favorite, null));
        // Binds the place without a logo first, then the one with a logo, into the same row.
        // Whatever the first bind did to the icon, the second must leave it VISIBLE.
        PlaceInfo noLogo = new PlaceInfo(3), withLogo = new PlaceInfo(1);
        withLogo.logo = 1;
        new PlaceFavoriteItem(noLogo, 3).bind(favourite, 0);
        new PlaceFavoriteItem(withLogo, 3).bind(favourite, 0);
        assertEquals(View.VISIBLE, favourite.ivPlaceIcon.getVisibility());

        // An option made with its listener alone keeps the layout's texts.
        ItemUpdateOptionBinding option = DataBindingUtil.bind(inflater.inflate(R.layout.item_update_option, null));
        // An option built from its listener alone sets no subtitle, so the layout's GONE subtitle
        // must stay hidden.
        new UpdateOptionItem(v -> { }).bind(option, 0);
        assertEquals(View.GONE, option.subtitle.getVisibility());
    }

    @Test
    public void provinceExpandsToItsPostalCodesAndCollapses() {
        // Selecting page 2 makes the pager create the postal code fragment. The wait first guards
        // against a null view, because postalCodes returns null until that fragment exists.
        UtilInfoActivity info = Robolectric.setupActivity(UtilInfoActivity.class);
        ((ViewPager) info.findViewById(R.id.pager)).setCurrentItem(2);
        TestUtil.waitFor("the provinces", () -> postalCodes(info) != null
                && TestUtil.visibleTexts(postalCodes(info)).contains("Guantánamo"));
        // The first click on the province shows its postal codes, such as Maisí. A second click
        // hides them again, while the province row itself stays listed.
        TestUtil.clickText(postalCodes(info), "Guantánamo");
        TestUtil.waitFor("its postal codes", () -> TestUtil.visibleTexts(postalCodes(info)).contains("Maisí"));
        TestUtil.clickText(postalCodes(info), "Guantánamo");
        TestUtil.waitFor("the collapse", () -> !TestUtil.visibleTexts(postalCodes(info)).contains("Maisí"));
        assertTrue(TestUtil.visibleTexts(postalCodes(info)).contains("Guantánamo"));
    }

    /**
     * Scans the current fragments on every call, since the pager may add the fragment after the
     * test starts. Returns null if the fragment is missing or has no view yet.
     */
    private static View postalCodes(UtilInfoActivity info) {
        for (Fragment f : info.getSupportFragmentManager().getFragments())
            if (f instanceof PostalCodesFragment)
                return f.getView();
        return null;
    }
}
