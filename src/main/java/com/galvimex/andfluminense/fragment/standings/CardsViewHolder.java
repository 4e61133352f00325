/*
 * Caches the child views of one card ranking row so CardsAdapter looks them up once per inflated
 * row instead of on every bind.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andfluminense.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class CardsViewHolder {

	final EvenLinearLayout itemLayout;

	final TextView positionText;

	final AsyncImageView imageView;

	final TextView labelText;

	final TextView yellowCardsText;

	final TextView redCardsText;

	final TextView playedText;

	/**
	 * The view must come from the cards_page_list_item layout, or these casts and lookups fail or
	 * yield null.
	 */
	CardsViewHolder(final View view) {
		itemLayout = (EvenLinearLayout) view.findViewById(R.id.cards_item);
		positionText = (TextView) view.findViewById(R.id.position);
		imageView = (AsyncImageView) view.findViewById(R.id.image);
		labelText = (TextView) view.findViewById(R.id.label);

		yellowCardsText = (TextView) view.findViewById(R.id.yellow_cards);
		redCardsText = (TextView) view.findViewById(R.id.red_cards);
		playedText = (TextView) view.findViewById(R.id.played);
	}

}
