/*
 * Binds a list of publications to rows that show a title, a relative date, an optional cover image
 * and a type icon. The type given at construction chooses the row layout, whether an end date is
 * shown and which icon is used. Dates arrive as numbers whose digits the shared formatter parses.
 * They become relative text counted from the time the adapter was built, and the date label is
 * highlighted when that text names today, yesterday or tomorrow. Clicks on a row or its location
 * icon go to the listener set with setOnItemClickListener, which receives the publication id.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.db.PlaceImagesTable;
import com.aldaza.conocecuba.model.PublicationInfo;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Adapter that displays a list of publications together with their relative publication date.
 */
public class PublicationAdapter
        extends RecyclerView.Adapter<PublicationAdapter.ViewHolder> {

    /**
     * Expects twelve digits: two-digit year, month, day, hour on the 24-hour clock, minute, second.
     * For example 240315223000 reads as year 24, month 03, day 15, 22:30:00.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");

    private List<PublicationInfo> publications;
    /**
     * Publication type, compared with the ConoceCubaApp constants to pick the layout, the end-date
     * handling and the icon.
     */
    private int type;
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Reused for every parse in onBindViewHolder; each bind overwrites its time before reading it.
     */
    Calendar publicationCalendar;
    /**
     * The reference "now" is fixed when the adapter is built, so every relative date counts from
     * that moment rather than from when the row is bound.
     */
    long timeInMilis;

    public PublicationAdapter(Context context,List<PublicationInfo> publications, int type) {
        this.publications = publications;
        this.mContext = context;
        this.type = type;
        Calendar nowCalendar = Calendar.getInstance();
        publicationCalendar = GregorianCalendar.getInstance();
        timeInMilis = nowCalendar.getTimeInMillis();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types below SHOW_NEWS get item_publication_1, and SHOW_NEWS and above get
        // item_publication_2.
        View v = LayoutInflater.from(parent.getContext()).inflate(type<ConoceCubaApp.SHOW_NEWS?R.layout.item_publication_1:R.layout.item_publication_2,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PublicationInfo publicationInfo = publications.get(position);

        holder.tvTitle.setText(publicationInfo.title);

        String res = "";

        try {
            // The numeric date is turned into its decimal digits so the formatter can read it; a
            // value that fails to parse leaves the date label as it was.
            String datestr = ""+publicationInfo.dateStart;
            Date date = sdf.parse(datestr);
            publicationCalendar.setTime(date);
            long time = publicationCalendar.getTimeInMillis();

            // With DAY_IN_MILLIS as the smallest unit, the text is in whole days, such as today,
            // yesterday or a number of days ago.
            final CharSequence relativeDateStart = DateUtils.getRelativeTimeSpanString(time,timeInMilis,DateUtils.DAY_IN_MILLIS,DateUtils.FORMAT_ABBREV_RELATIVE);

            res = relativeDateStart.toString();
            // An end date is considered only for offers and events, and only when it is positive.
            if(publicationInfo.dateEnd > 0 && (type==ConoceCubaApp.SHOW_OFFERS || type==ConoceCubaApp.SHOW_EVENTS)) {
                datestr = "" + publicationInfo.dateEnd;
                date = sdf.parse(datestr);
                publicationCalendar.setTime(date);
                time = publicationCalendar.getTimeInMillis();

                final CharSequence relativeDateEnd = DateUtils.getRelativeTimeSpanString(time,timeInMilis,DateUtils.DAY_IN_MILLIS,DateUtils.FORMAT_ABBREV_RELATIVE);

                // When both ends give the same text, for example both today, the single text
                // stays; otherwise both fill the lb_date_from_to format in start, end order.
                if(!relativeDateStart.equals(relativeDateEnd)) {
                    res = String.format(mContext.getResources().getString(R.string.lb_date_from_to), relativeDateStart, relativeDateEnd);
                }
            }

            // Matches the relative words in English or Spanish; any match paints the label on the
            // red shape with white text.
            if(res.toLowerCase().contains("today".toLowerCase()) || res.toLowerCase().contains("hoy") || res.toLowerCase().contains("tomorrow") || res.contains("ma\u00f1ana") ||
                    res.toLowerCase().contains("ayer".toLowerCase()) || res.toLowerCase().contains("yesterday")){

                holder.tvDate.setBackgroundResource(R.drawable.shape_rect_red);
                holder.tvDate.setTextColor(Color.WHITE);
                holder.tvDate.setText(res);

            } else {
                // Each branch sets colour, text and background, because a recycled row may still
                // carry the other branch's look.
                holder.tvDate.setTextColor(Color.parseColor("#333333"));
                holder.tvDate.setText(res);
                holder.tvDate.setBackgroundColor(Color.TRANSPARENT);
            }

        } catch (ParseException e) {

        }

        // A positive image value is encoded and appended to the publication image content URI, and
        // Picasso loads the result; zero or less hides the view.
        if(publicationInfo.image > 0) {
            holder.ivImage.setVisibility(View.VISIBLE);
            Uri coverUri = Uri.withAppendedPath(PlaceImagesTable.CONTENT_PUBLICATION_IMAGE,Uri.encode(String.valueOf(publicationInfo.image)));
            Picasso.with(mContext).load(coverUri).into(holder.ivImage);
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }

        // Both views stay hidden for every publication row.
        holder.separator.setVisibility(View.GONE);
        holder.ivLocation.setVisibility(View.GONE);

        // Set logo

        int drawableId = 0;

        // Events, offers, news and articles each get an icon, with news and articles sharing one;
        // any other type leaves the id at 0.
        switch (type){
            case ConoceCubaApp.SHOW_EVENTS: drawableId = R.drawable.ic_action_events;
                break;
            case ConoceCubaApp.SHOW_OFFERS: drawableId = R.drawable.ic_action_offerts;
                break;
            case ConoceCubaApp.SHOW_NEWS: drawableId = R.drawable.ic_action_news;
                break;
            case ConoceCubaApp.SHOW_ARTICLES: drawableId = R.drawable.ic_action_news;
                break;
            default: break;
        }

        holder.ivTypeLogo.setImageResource(drawableId);
    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    /**
     * ViewHolder Class
     * <p/>
     * Subclass of ViewHolder class for items list.
     *
     * @see RecyclerView.ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle,tvDate;
        public ImageView ivImage,ivTypeLogo,ivLocation;
        public View separator;

        public ViewHolder(View itemView) {

            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_pub_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_pub_date);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_pub_image);
            ivTypeLogo = (ImageView) itemView.findViewById(R.id.iv_pub_type_logo);
            ivLocation = (ImageView) itemView.findViewById(R.id.iv_pub_location);
            separator = itemView.findViewById(R.id.v_separator);

            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, so a recycled holder reports the row it
                    // shows now.
                    PublicationInfo publication = publications.get(getLayoutPosition());

                    if (listener != null) {
                        // Only the id carries data; the image and coordinates are passed as zeros.
                        listener.onItemClick(v, String.valueOf(publication.id), 0, 0.0, 0.0);
                    }
                }
            };

            itemView.setOnClickListener(click);
            ivLocation.setOnClickListener(click);
        }
    }

    /**
     * Sets the listener that receives the click events of the list items.
     */
    public void setOnItemClickListener(OnItemClickListener click){
        listener = click;
    }

    public interface  OnItemClickListener {
        void onItemClick(View view, String placeID, long placeImage, double lat, double lng);
    }
}
