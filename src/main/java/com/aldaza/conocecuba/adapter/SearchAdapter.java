/*
 * Builds and shows the result list for one general search, run once from the constructor against
 * the query text. setupCursors fills a single mixed list in a fixed order: matching macro
 * categories, then subcategories, then places, then articles, events, news and offers. The places
 * section and each publication section get a SearchHeader row only when they have hits.
 * getItemViewType maps each entry's class to a view type. onCreateViewHolder and SearchViewHolder
 * pick the layout and views for that type. onBindViewHolder fills the row and stores a map of
 * PARAM_ keys on the row view as its tag. Clicks go to the registered OnItemClickListener with the
 * view type and position.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.activity.MapActivity;
import com.aldaza.conocecuba.db.DBManager;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.db.filters.PlaceDeepSearchFilter;
import com.aldaza.conocecuba.db.filters.PlaceRegionFilter;
import com.aldaza.conocecuba.db.filters.PublicationDataJoinFilter;
import com.aldaza.conocecuba.db.filters.PublicationSearchFilter;
import com.aldaza.conocecuba.db.filters.PublicationTypeFilter;
import com.aldaza.conocecuba.db.filters.QueryFilter;
import com.aldaza.conocecuba.model.MacroCategory;
import com.aldaza.conocecuba.model.PlaceInfo;
import com.aldaza.conocecuba.model.PublicationInfo;
import com.aldaza.conocecuba.model.SearchHeader;
import com.aldaza.conocecuba.model.SubCategoryInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * clase que maneja el listado de resultados de la busqueda general
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /**
     * Keys of the map that onBindViewHolder stores as the row view's tag; whoever handles the
     * click reads the tag to see what the row points to.
     */
    public static final int PARAM_NO_ACTION = 1;
    public static final int PARAM_MACRO_CATEGORY = 2;
    public static final int PARAM_SUB_CATEGORY = 3;
    public static final int PARAM_PLACE = 4;
    public static final int PARAM_PUBLICATION = 5;

    /**
     * View types for category and place rows; publication rows use their own type value as view
     * type instead.
     */
    public static final int SEARCH_MACRO_CATEGORIES = 1;
    public static final int SEARCH_CATEGORIES = 2;
    public static final int SEARCH_PLACES = 3;

    /**
     * Number of SearchHeader rows added by setupCursors, at most five: one for places and one for
     * each of the four publication kinds that had results.
     */
    public int headersCount;

    /**
     * Header rows use 0, which differs from all SEARCH_ constants so onCreateViewHolder can tell
     * them apart.
     */
    private static final int TYPE_HEADER = 0;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Mixed list of SearchHeader, MacroCategory, SubCategoryInfo, PlaceInfo and PublicationInfo,
     * in display order; filled only by setupCursors.
     */
    private List<Object> result = new ArrayList<>();
    private Context context;
    private String query;
    /**
     * Kept from setupCursors so getParamMacroCategory can look up a subcategory's parent later.
     */
    private MacroCategory[] macroCategories;


    public SearchAdapter(Context context, String query) {
        this.context = context;
        this.query = query;

        // The whole result set is built here, synchronously and from the database, so the item
        // count is fixed once the constructor returns.
        setupCursors();
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Order of the checks does not matter since the classes are distinct; an entry of any
        // other class yields -1 and falls to the place layout.
        Object result = this.result.get(position);

        if (result instanceof SearchHeader) {
            return TYPE_HEADER;
        }

        if(result instanceof PlaceInfo)
            return SEARCH_PLACES;

        // A publication's stored type becomes its view type, so each publication kind is a
        // separate view type sharing the place layout.
        if(result instanceof PublicationInfo)
            return ((PublicationInfo)result).type;

        if(result instanceof MacroCategory)
            return SEARCH_MACRO_CATEGORIES;

        if(result instanceof SubCategoryInfo)
            return SEARCH_CATEGORIES;

        return -1;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Category layout is the default, so the two category types only need to break out of the
        // switch; every other type, including -1 and publication types, uses the place layout.
        int layoutId = R.layout.list_item_search_categories;

        switch (viewType) {
            case TYPE_HEADER:
                layoutId = R.layout.list_item_search_header;
                break;
            case SEARCH_CATEGORIES:
            case SEARCH_MACRO_CATEGORIES:
                break;
            default:
                layoutId = R.layout.list_item_search_place;
        }

        View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SearchViewHolder(root, viewType);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        try {
            // A fresh map per bind, so a recycled row never keeps parameters from the item it
            // showed before.
            Map<Integer, Object> params = new HashMap<>();

            Object result = this.result.get(position);

            String title = null;

            if (result instanceof SearchHeader)
                title = ((SearchHeader) result).title;

            String subtitle = null;
            Uri logo = null;
            String keyword = null;
            int placeId;
            // Stays 0 unless the item is a macro category; only then is a drawable icon loaded at
            // the end.
            int imageId = 0;

            if (result instanceof MacroCategory) {
                MacroCategory category = (MacroCategory) result;
                placeId = category.id;

                title = context.getString(category.name);
                imageId = category.icon;

                /**
                 * Usado para obtener el nro de sitios de esta MacroCategoria
                 */
                setPlaceCounters(holder, placeId, -1);
                params.put(PARAM_MACRO_CATEGORY, category);
            }

            LruCache placeNamesCache = ConoceCubaApp.getApp().getPlaceNamesCache();

            if (result instanceof SubCategoryInfo) {

                /**titulo del item*/
                SubCategoryInfo category = (SubCategoryInfo) result;
                placeId = category.id;
                // Lookups use prefixed keys in a cache shared app-wide; "CAT-" and "PLC2-" keep
                // category and place entries from colliding.
                placeNamesCache.get("CAT-" + placeId);
                title = category.name;

                // Subcategory rows hide the icon. The later fallback only sets its image and does
                // not make it visible again.
                holder.ivIcon.setVisibility(View.GONE);

                // A subcategory with no places is marked PARAM_NO_ACTION, letting the click
                // handler ignore it.
                if (!setPlaceCounters(holder, -1, placeId)) {
                    params.put(PARAM_NO_ACTION, true);
                }

                // Parent macro category is resolved from the array loaded in setupCursors, and may
                // be null if no id matches.
                params.put(PARAM_MACRO_CATEGORY, getParamMacroCategory(category.categoryId));
                params.put(PARAM_SUB_CATEGORY, placeId);
            }

            if (result instanceof PlaceInfo) {
                PlaceInfo place = (PlaceInfo) result;
                placeId = place.id;

                title = place.name;
                keyword = place.keywords;

                // Subtitle is the place's categories joined by getCategoriesByPlace; it is
                // computed once per place id and then served from the cache on later binds and
                // scrolls.
                Object o = placeNamesCache.get("PLC2-" + placeId);
                if (o != null) {
                    subtitle = o.toString();
                } else {
                    subtitle = getCategoriesByPlace(placeId);
                    placeNamesCache.put("PLC2-" + placeId, subtitle);
                }

                // A negative logo value means the place has no logo. Otherwise the URI is
                // CONTENT_PLACE_LOGO/region/logo, e.g. region 3 and logo 17 give .../3/17.
                if(place.logo >= 0){
                    logo = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PLACE_LOGO, Uri.encode(String.valueOf(ConoceCubaApp.getApp().getAppRegion())));
                    logo = Uri.withAppendedPath(logo, Uri.encode(String.valueOf(place.logo)));
                }

                params.put(PARAM_PLACE, place.id);
            }

            if (result instanceof PublicationInfo) {
                PublicationInfo publication = (PublicationInfo) result;
                title = publication.title;

                // Publication image URI has no region segment, only
                // CONTENT_PUBLICATION_IMAGE/image.
                if (publication.image >= 0)
                    logo = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PUBLICATION_IMAGE, Uri.encode(String.valueOf(publication.image)));

                params.put(PARAM_PUBLICATION, publication.id);
            }

            // Only place-layout holders have a subtitle and keyword view; category and header
            // holders leave them null.
            if(holder.tvSubTitle != null)
                holder.tvSubTitle.setText(subtitle);

            // Tag is set on every row, headers included, which get an empty map.
            holder.parent.setTag(params);
            holder.tvTitle.setText(title);

            if (holder.tvKeywords != null) {
                if (!TextUtils.isEmpty(keyword)) {
                    holder.tvKeywords.setVisibility(View.VISIBLE);
                    holder.tvKeywords.setText(keyword);
                } else {
                    holder.tvKeywords.setVisibility(View.GONE);
                }
            }

            // Header rows and subcategory rows reach the else branch; the null check covers
            // headers, whose holder has no icon view.
            if(logo != null){
                Picasso.with(ConoceCubaApp.getApp())
                        .load(logo)
                        .tag(MapActivity.IMAGE_PLACE)
                        .placeholder(R.drawable.ic_no_logo)
                        .into(holder.ivIcon);
            }else {
                if(holder != null && holder.ivIcon != null){
                    holder.ivIcon.setImageResource(R.drawable.ic_no_logo);
                }
            }

            // Runs after the logo step, so for a macro category the drawable icon request is the
            // last one issued for the ImageView, replacing the placeholder set just before.
            if(imageId != 0){
                Picasso.with(ConoceCubaApp.getApp())
                        .load(imageId)
                        .tag(MapActivity.IMAGE_PLACE)
                        .placeholder(R.drawable.ic_no_logo)
                        .into(holder.ivIcon);
            }
        }catch(Exception e) {
            // Any failure while binding, including one thrown by setPlaceCounters, leaves the row
            // partly filled instead of stopping the list.
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of placeId and subId is a real id and the other is -1, as the two calls in
     * onBindViewHolder pass them. Returns true only when the total place count is above zero.
     */
    private boolean setPlaceCounters(SearchViewHolder holder, int placeId, int subId) throws Exception{

        // The count query returns one row with total, new and updated counts in columns 0, 1 and
        // 2.
        Cursor cursor = DBManager.getInstance().getPlacesCount(placeId, subId);
        cursor.moveToFirst();

        int total = 0;
        int totalNew = 0;
        int totalUpdate = 0;

        boolean result = false;

        total = cursor.getInt(0);
        totalNew = cursor.getInt(1);
        totalUpdate = cursor.getInt(2);

        cursor.close();

        //setup quantity strings
        holder.tvPlaces.setText(context.getResources().getQuantityString(R.plurals.lb_places_quantity, total, total));
        // Each plural string gets the count twice, once to pick the plural form and once as the
        // format argument.
        holder.tvNew.setText(context.getResources().getQuantityString(R.plurals.numberPlacesNew, totalNew, totalNew));
        holder.tvUpdates.setText(context.getResources().getQuantityString(R.plurals.numberPlacesUpdated, totalUpdate, totalUpdate));

        // Each counter is shown together with its separator only when it is not zero; a recycled
        // row may have hidden them.
        holder.tvNew.setVisibility(totalNew == 0 ? View.GONE : View.VISIBLE);
        holder.separatorNew.setVisibility(totalNew == 0 ? View.GONE : View.VISIBLE);
        holder.tvUpdates.setVisibility(totalUpdate == 0 ? View.GONE : View.VISIBLE);
        holder.separatorUpdate.setVisibility(totalUpdate == 0 ? View.GONE : View.VISIBLE);

        // New and updated counts do not affect the result; only the total decides whether the row
        // is actionable.
        if(total > 0)
            result = true;

        return result;
    }

    /**
     * Must be set for clicks to do anything; SearchViewHolder.onClick skips the call while it is
     * null.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Appends " - " before each category name from column 1, then drops the first two characters.
     * E.g. names A and B build " - A - B" and return " A - B"; with no rows, or if the query
     * fails, the result is "".
     */
    private String getCategoriesByPlace(int placeId) {

        String categories = "";

        try {
            Cursor cursor = DBManager.getInstance().getCategoriesByPlaceId(placeId);

            while (cursor.moveToNext()) {
                categories += " - " + cursor.getString(1);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return categories.length() >= 2 ? categories.substring(2) : categories;
    }

    /**
     * Runs the searches in display order and appends to result. An exception at any step ends the
     * search, keeping the items already added.
     */
    private void setupCursors() {

        try {
            /**
            * Buscar en las categorias principales de la App.
            * Para el caso de primer resultado, se mostrar una lista con las MacroCategorias
            */
            headersCount = 0;

            // Macro categories come from the app in memory and are matched by case-insensitive
            // substring of their localized name; no header row is added for them.
            macroCategories = ConoceCubaApp.getApp().getCategories();

            for(int i = 0; i < macroCategories.length; i++)
            {
                String cat = context.getString(macroCategories[i].name);
                if(cat.toUpperCase().contains(query.toUpperCase()))
                    result.add(macroCategories[i]);
            }


            /**
             * Buscar en las subcategorias (categorias secundarias) de la App.
             * Para el caso de segundo resultado, se mostrar una lista con las SubCategorias
             */

            Cursor cursor = DBManager.getInstance().getSubCategoriesByMacro(-1L, query);

            while(cursor.moveToNext())
            {
                SubCategoryInfo categoryInfo = new SubCategoryInfo();
                categoryInfo.id = cursor.getInt(0);
                categoryInfo.name = cursor.getString(1);
                categoryInfo.categoryId = cursor.getInt(2);
                result.add(categoryInfo);
            }

            cursor.close();

            /**
             * Buscar en los lugares de la App.
             * Para el caso de tercer resultado, se mostrar una lista con los Lugares
             */
            List<String> projection = new ArrayList<>();
            // Columns are read back by index below: id, name, logo, keywords, so this order must
            // match the getInt/getString calls.
            projection.addAll(Arrays.asList(new String[]{
                    "p._id",
                    "p.pmn",
                    "p.gld",
                    "pd.kwd"
            }));

            List<QueryFilter> filters = new ArrayList<>();
            filters.add(new PlaceDeepSearchFilter(query));
            // Places are limited to the app's current region, the same region used to build logo
            // URIs when binding.
            filters.add(new PlaceRegionFilter(ConoceCubaApp.getApp().getAppRegion()));

            List<String> order = new ArrayList<>();
            order.add("p.ntr DESC");

            cursor = DBManager.getInstance().getPlacesByFilters(projection, filters, order);

            // Header is added before the rows so it appears above them, and only when the cursor
            // has at least one row.
            if(cursor.getCount() > 0){
                result.add(new SearchHeader(context.getResources().getString(R.string.lb_profiles)));
                headersCount++;
            }

            while(cursor.moveToNext())
            {
                PlaceInfo placeInfo = new PlaceInfo();
                placeInfo.id = cursor.getInt(0);
                placeInfo.name = cursor.getString(1);
                placeInfo.logo = cursor.getInt(2);
                placeInfo.keywords = cursor.getString(3);

                result.add(placeInfo);
            }

            cursor.close();

            /**
             * Buscar en las publicaciones de la App (Articulos).
             * Para el caso de cuarto resultado, se mostrar una lista con las Publicaciones (Articulos)
             */
            projection = Arrays.asList(new String[]{"pc._id", "pc.pyt",
                    "pb.pmn", "pc.gmd"});

            filters = new ArrayList<>();
            filters.add(new PublicationDataJoinFilter());
            filters.add(new PublicationSearchFilter(query));
            // Type filter is the third entry (index 2), after the join and search filters; later
            // sections replace only that slot with filters.set(2, …).
            filters.add(new PublicationTypeFilter(25));

            cursor = DBManager.getInstance().getPublicationByFilters(projection, filters, null);

            if(cursor.getCount() > 0){
                result.add(new SearchHeader(context.getString(R.string.lb_articles)));
                headersCount++;
            }

            while(cursor.moveToNext())
            {
                PublicationInfo publicationInfo = new PublicationInfo();
                publicationInfo.id = cursor.getInt(0);
                publicationInfo.type = cursor.getInt(1);
                publicationInfo.title = cursor.getString(2);
                publicationInfo.image = cursor.getInt(3);

                result.add(publicationInfo);
            }

            cursor.close();

            /**
             * Buscar en las publicaciones de la App (Eventos).
             * Para el caso de quinto resultado, se mostrar una lista con las Publicaciones (Eventos)
             */
            filters.set(2, new PublicationTypeFilter(22));
            cursor = DBManager.getInstance().getPublicationByFilters(projection, filters, null);

            if(cursor.getCount() > 0){
                result.add(new SearchHeader(context.getString(R.string.lb_events)));
                headersCount++;
            }

            while(cursor.moveToNext())
            {
                PublicationInfo publicationInfo = new PublicationInfo();
                publicationInfo.id = cursor.getInt(0);
                publicationInfo.type = cursor.getInt(1);
                publicationInfo.title = cursor.getString(2);
                publicationInfo.image = cursor.getInt(3);

                result.add(publicationInfo);
            }

            cursor.close();

            /**
             * Buscar en las publicaciones de la App (Noticias).
             * Para el caso de sexto resultado, se mostrar una lista con las Publicaciones (Noticia)
             */
            filters.set(2, new PublicationTypeFilter(24));
            cursor = DBManager.getInstance().getPublicationByFilters(projection, filters, null);

            if(cursor.getCount() > 0){
                result.add(new SearchHeader(context.getString(R.string.lb_news)));
                headersCount++;
            }

            while(cursor.moveToNext())
            {
                PublicationInfo publicationInfo = new PublicationInfo();
                publicationInfo.id = cursor.getInt(0);
                publicationInfo.type = cursor.getInt(1);
                publicationInfo.title = cursor.getString(2);
                publicationInfo.image = cursor.getInt(3);

                result.add(publicationInfo);
            }

            cursor.close();

            /**
             * Buscar en las publicaciones de la App (Ofertas).
             */
            filters.set(2, new PublicationTypeFilter(23));
            cursor = DBManager.getInstance().getPublicationByFilters(projection, filters, null);

            if(cursor.getCount() > 0){
                result.add(new SearchHeader(context.getString(R.string.lb_offers)));
                headersCount++;
            }

            while(cursor.moveToNext())
            {
                PublicationInfo publicationInfo = new PublicationInfo();
                publicationInfo.id = cursor.getInt(0);
                publicationInfo.type = cursor.getInt(1);
                publicationInfo.title = cursor.getString(2);
                publicationInfo.image = cursor.getInt(3);

                result.add(publicationInfo);
            }

            cursor.close();

        }catch(Exception e){}

    }

    /**
     * Linear search over the array loaded by setupCursors; returns null when no macro category has
     * the given id.
     */
    public MacroCategory getParamMacroCategory(int id){

        for(int i = 0; i < macroCategories.length; i++){
            if(macroCategories[i].id == id){
                return macroCategories[i];
            }
        }

        return null;
    }

    /**
     * Only the views of its own layout are looked up; the rest stay null, which is why
     * onBindViewHolder checks several of them for null.
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parent;
        public LinearLayout lyItem;

        public ImageView ivIcon;

        public TextView tvTitle;
        public TextView tvSubTitle;
        public TextView tvKeywords;

        public TextView tvPlaces;
        public TextView tvNew;
        public TextView tvUpdates;

        public View separatorNew;
        public View separatorUpdate;

        private int viewType;

        public boolean isHeader;

        public SearchViewHolder(View view, int type) {
            super(view);
            parent = view;

            switch (type) {
                case TYPE_HEADER:
                    tvTitle = (TextView) view.findViewById(R.id.tv_header);
                    break;
                case SEARCH_MACRO_CATEGORIES:
                case SEARCH_CATEGORIES:
                    ivIcon = (ImageView)view.findViewById(R.id.list_item_search_logo_category);
                    tvTitle = (TextView) view.findViewById(R.id.list_item_search_title);
                    tvPlaces = (TextView) view.findViewById(R.id.list_item_search_places);
                    tvNew = (TextView) view.findViewById(R.id.list_item_search_new);
                    tvUpdates = (TextView) view.findViewById(R.id.list_item_search_updates);
                    lyItem = (LinearLayout)view.findViewById(R.id.ly_list_item_search_category);
                    separatorNew = view.findViewById(R.id.v_separator1);
                    separatorUpdate = view.findViewById(R.id.v_separator2);
                    break;
                default:
                    tvTitle = (TextView) view.findViewById(R.id.list_item_child_title);
                    ivIcon = (ImageView) view.findViewById(R.id.iv_place_image);
                    tvSubTitle = (TextView) view.findViewById(R.id.list_item_child_subttitle);
                    tvKeywords = (TextView) view.findViewById(R.id.list_item_child_keyword);

            }
            // The whole row is clickable, header rows included, so the listener also receives
            // TYPE_HEADER clicks.
            view.setOnClickListener(this);
            //Se le asigna el tipo
            viewType = type;

            if (viewType == TYPE_HEADER) {
                isHeader = true;
            }
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // Passes the view type fixed at creation and the holder's current adapter
                // position; the item itself can be read from the row view's tag.
                mOnItemClickListener.onItemClick(view, viewType, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Called when an item has been clicked.
         *
         * @param v         Es la view en la que se pulso.
         * @param viewType  Es el tipo de view.
         * @param position  Es la posicion de la view.
         */
        void onItemClick(View v, int viewType, int position);
    }

}
