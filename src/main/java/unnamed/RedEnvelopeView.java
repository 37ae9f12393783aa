package unnamed;

import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean;
import com.garrilix.common.bean.redenvelope.HongBaoBean;

/** The red-envelope screen as WithdrawPresenter sees it: a tapped envelope and the answers of its requests. */
public interface RedEnvelopeView {
    /**
     * Called only for an envelope not yet received; the presenter also keeps it for loadAward.
     */
    void onHongBaoClick(HongBaoBean hongBao);

    void onAwardResultLoaded(EnvelopeAwardResultBean bean);

    void onWithdrawInfoLoaded(EnvelopeWithdrawInfoBean bean);

    /**
     * WithdrawPresenter only ever passes true here; its failed withdrawals show as a toast
     * instead.
     */
    void onWithdrawResult(Boolean isSuccess, EnvelopeWithdrawResultBean bean);

    void reportCaptchaVerifyError(YiDunVerifyErrorBean.Result result);
}
