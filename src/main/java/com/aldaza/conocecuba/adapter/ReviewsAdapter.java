/*
 * Shows a place's reviews under a header row that holds its rating summary. The constructor copies
 * every remaining cursor row into Review objects and closes the cursor, so binding reads only the
 * list. Position 0 is the header, with the overall value, the count and one progress bar per star
 * level. Position n shows review n-1, so the item count is the list size plus one.
 * getItemViewType, onCreateViewHolder and the holder must agree on this split, because each holder
 * finds only the views of its own type; review dates are shown relative to the adapter's
 * construction time.
 */
package com.aldaza.conocecuba.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.components.FontTextView;
import com.aldaza.conocecuba.model.Rating;
import com.aldaza.conocecuba.model.Review;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ReviewsAdapter
        extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {

    private Context mContext;
    private Rating placeRating;
    private ArrayList<Review> reviews;
    /**
     * Reused for each review date; set(year, month, day) changes only those fields, so its time of
     * day stays at the construction time.
     */
    Calendar placeCalendar;
    long timeInMilis;

    /**
     * View types: 1 for the header at position 0, 2 for each review.
     */
    private static int TYPE_REVIEW_HEADER = 1;
    private static int TYPE_REVIEW_ITEM = 2;

    public ReviewsAdapter(Context context,Cursor reviewCursor,Rating rating){

        this.mContext = context;
        // The list is sized to the cursor's count, and the loop reads on from the cursor's current
        // position, which covers every row for a cursor not yet moved.
        this.reviews = new ArrayList<>(reviewCursor.getCount());

        while(reviewCursor.moveToNext()){

            Review item = new Review();
            // Columns in order: title, author, date string, text, rating.
            item.title = reviewCursor.getString(0);
            item.author = reviewCursor.getString(1);
            item.date = reviewCursor.getString(2);
            item.text = reviewCursor.getString(3);
            item.rating = reviewCursor.getFloat(4);

            this.reviews.add(item);
        }

        // Closed here, so the caller cannot read this cursor again.
        reviewCursor.close();

        // Date setup
        Calendar nowCalendar = Calendar.getInstance();
        placeCalendar =GregorianCalendar.getInstance();
        timeInMilis = nowCalendar.getTimeInMillis();

        this.placeRating = rating;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = viewType==TYPE_REVIEW_HEADER?inflater.inflate(R.layout.list_item_review_header,parent,false):inflater.inflate(R.layout.list_item_review,parent,false);
        ViewHolder vh = new ViewHolder(v,viewType);
        vh.setOnItemClickListener(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if(position==0){
            holder.tvReviewsCount.setText(""+placeRating.count);
            holder.tvRating.setText("" + placeRating.value);

            // Each bar's maximum is the total count, so it fills in proportion; with 10 reviews of
            // which 4 are five-star, the five-star bar is 40 percent full.
            holder.progressBar5.setMax(placeRating.count);
            holder.progressBar5.setProgress(placeRating.fiveStars);

            holder.progressBar4.setMax(placeRating.count);
            holder.progressBar4.setProgress(placeRating.fourStars);

            holder.progressBar3.setMax(placeRating.count);
            holder.progressBar3.setProgress(placeRating.threeStars);

            holder.progressBar2.setMax(placeRating.count);
            holder.progressBar2.setProgress(placeRating.twoStars);

            holder.progressBar1.setMax(placeRating.count);
            holder.progressBar1.setProgress(placeRating.oneStars);

        } else {

            // The header takes position 0, so the review index is the position minus one; position
            // 1 shows review 0.
            holder.tvReviewAuthor.setText(reviews.get(position-1).author);
            holder.tvReviewTitle.setText(reviews.get(position - 1).title);
            holder.tvReviewText.setText(reviews.get(position - 1).text);
            holder.rbReviewRating.setRating(reviews.get(position - 1).rating);

            String datestr = reviews.get(position-1).date;
            int year,month,day;
            // An eight-digit date is yyyyMMdd, for example 20240315 gives 2024, month 2, day 15.
            // Any other length reads the first two digits as the year of this century, then month
            // and day.
            if(datestr.length()==8) {
                year = Integer.parseInt(datestr.substring(0, 4));
                // Calendar months start at 0, hence the minus one.
                month = Integer.parseInt(datestr.substring(4, 6)) - 1;
                day = Integer.parseInt(datestr.substring(6, 8));
            } else {
                // A six-digit date such as 240315 gives year 2024, month index 2 and day 15.
                year = Integer.parseInt(datestr.substring(0, 2)) + 2000;
                month = Integer.parseInt(datestr.substring(2, 4)) - 1;
                day = Integer.parseInt(datestr.substring(4,6));
            }
            placeCalendar.set(year,month,day);
            long time = placeCalendar.getTimeInMillis();

            // Day granularity gives texts such as today, yesterday or a number of days ago,
            // counted from the construction time.
            final CharSequence relativeDateStart = DateUtils.getRelativeTimeSpanString(time,timeInMilis,DateUtils.DAY_IN_MILLIS,DateUtils.FORMAT_ABBREV_RELATIVE);
            holder.tvReviewDate.setText(relativeDateStart);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the position check in onBindViewHolder, which uses the same split.
        if(position==0) return TYPE_REVIEW_HEADER;
        else return TYPE_REVIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty review list still shows the header.
        return this.reviews.size()+1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FontTextView tvReviewTitle,tvReviewText,tvReviewAuthor,tvRating,tvReviewsCount;
        public RatingBar rbReviewRating;
        public FontTextView tvReviewDate;
        public ProgressBar progressBar5,progressBar4,progressBar3,progressBar2,progressBar1;

        /**
         * Each holder keeps the listener of the adapter that made it.
         */
        private OnItemClickListener listener;

        public ViewHolder(View v,int viewType) {
            super(v);

            // Only the views of the holder's own type are looked up; the other type's fields stay
            // null.
            if (viewType == TYPE_REVIEW_ITEM) {

                tvReviewTitle = (FontTextView) v.findViewById(R.id.list_item_child_title);
                tvReviewText = (FontTextView) v.findViewById(R.id.list_item_child_subttitle);
                tvReviewAuthor = (FontTextView) v.findViewById(R.id.list_item_child_author);
                rbReviewRating = (RatingBar) v.findViewById(R.id.rb_place_rating);
                tvReviewDate = (FontTextView) v.findViewById(R.id.list_item_child_date);
            }

            if (viewType == TYPE_REVIEW_HEADER) {
                tvRating = (FontTextView) v.findViewById(R.id.tv_rating);
                tvReviewsCount = (FontTextView) v.findViewById(R.id.tv_reviews_count);

                progressBar5 = (ProgressBar) v.findViewById(R.id.pb_rating_5);
                progressBar4 = (ProgressBar) v.findViewById(R.id.pb_rating_4);
                progressBar3 = (ProgressBar) v.findViewById(R.id.pb_rating_3);
                progressBar2 = (ProgressBar) v.findViewById(R.id.pb_rating_2);
                progressBar1 = (ProgressBar) v.findViewById(R.id.pb_rating_1);
            }
        }

        /**
         * <h3>Interface OnItemClickListener</h3>
         * <p> an interface that allows
         * the RecyclerView to send click events to its listener
         * </p>
         */
        public interface  OnItemClickListener {
            void onItemClick(View v, int position);
        }

        public void setOnItemClickListener(OnItemClickListener click){
            this.listener = click;
        }
    }
}
