package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Hands the reward of a watched rewarded ad to the manager's callback.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final RewardedAdManager owner;

    public RewardEarnedListener(RewardedAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (owner.callback != null) {
            owner.callback.onUserEarnedReward(rewardItem);
        }
    }
}
