package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

//Вкладка с информацией об игроке
class ProfilePlayerTabClickListener implements View.OnClickListener {
	
	/**
	 * Opens the player-info tab of another player's profile.
	 */
	final ForumActivity activity;

	ProfilePlayerTabClickListener(ForumActivity activity) {
		this.activity = activity;
	}

	/**
	 * Total battles are losses plus wins: 7 losses and 3 wins give "10" and "3". Only
	 * diffPlayerView is shown, and only this tab is selected.
	 */
	@Override
	public void onClick(View v) {
		//В заголовок вставляется текст с информацией об общем количестве боев и о выигранных
		activity.titleText.setText(activity.getResources().
			getString(R.string.titleDiffProfile, FriendsUtils.getStatistic().
			getCountLoseMaps() + FriendsUtils.getStatistic().getCountWinMaps(), 
			FriendsUtils.getStatistic().getCountWinMaps()));
		
		//Показываем основной лейаут
		activity.diffPlayerView.setVisibility(View.VISIBLE);
		
		//Прячем информацию об полученных нашивках
		activity.diffAwardScroll.setVisibility(View.GONE);
		
		//Информацию о статистике
		activity.statisticView.setVisibility(View.GONE);
		
		//Делаем активной данную вкладку
		activity.diffPlayerButton.setSelected(true);
		
		//Вкладку с получинными нашивками
		activity.diffAwardsButton.setSelected(false);
		
		//И вкладку со статистикой
		activity.diffStatisticButton.setSelected(false);
	}
}
