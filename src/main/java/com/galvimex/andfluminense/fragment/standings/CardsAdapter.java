/*
 * Fills the rows of the card ranking list from Player items. It reuses recycled rows through a
 * CardsViewHolder kept in the view's tag. It also alternates row shading, highlights rows whose
 * team matches the app's team id, and shows the rank, team image, name and card and games counts.
 */
package com.galvimex.andfluminense.fragment.standings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.DataListAdapter;
import com.galvimex.andfluminense.helpers.ImageSize;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.galvimex.gsm.bo.Player;
import com.galvimex.utils.EvenLinearLayout;

final class CardsAdapter extends DataListAdapter<Player> {

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final EvenLinearLayout view;
		final CardsViewHolder holder;
		final Player item;

		// Only a new row is inflated and gets a holder. A recycled row already carries its holder
		// as its tag.
		if (convertView == null) {
			view = (EvenLinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_page_list_item, parent, false);
			holder = new CardsViewHolder(view);
			view.setTag(holder);
		} else {
			view = (EvenLinearLayout) convertView;
			holder = (CardsViewHolder) view.getTag();
		}

		// Index 0 is even, so rows alternate starting from the first.
		view.setEven(position % 2 == 0);

		item = getItem(position);

		// team_id is a string resource parsed on every call; a non-numeric value would throw
		// NumberFormatException.
		if (item.teamId == Integer.parseInt(view.getContext().getString(R.string.team_id))) {
			holder.itemLayout.setBackgroundResource(R.color.green_light_3);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.non_selectable_even_bkg);
		}

		// Rank is one-based: position 0 shows "1".
		holder.positionText.setText(String.valueOf(position + 1));
		holder.imageView.setUrl(TeamImageUrls.getTeamPhotoUrl(item.teamId, ImageSize.sizeDefault));
		holder.labelText.setText(item.name);
		holder.yellowCardsText.setText(String.valueOf(item.yellowCards));
		holder.redCardsText.setText(String.valueOf(item.redCards));
		holder.playedText.setText(String.valueOf(item.played));

		return view;
	}
}
