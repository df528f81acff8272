/*
 * Shows one personal card and offers editing or sharing it. initView reads the card id from the
 * launching intent and adds a PersonCardFragment for it. The edit and share clicks reuse that id,
 * and edit also passes whatever card data the fragment holds at that moment.
 */
package intelligent.dorletec.com.intelligent;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.intelligent.citycard.PersonCardFragment;

public class PersonalCardInfoActivity extends CommonBaseActivity {
    private PersonCardFragment personCardFragment;
    private String cardId;

    @Override
    protected void initView() {
        // Null when the starter omitted the cardId extra; the null is passed on unchanged.
        cardId = getIntent().getStringExtra("cardId");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first argument evaluates to 1, matching the string "1" given to the share dialog.
        personCardFragment = PersonCardFragment.newInstance(Integer.parseInt("1"), cardId);
        fragmentTransaction.add(R.id.fl_card, personCardFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_card_info;
    }

    @OnClick({R.id.item_edit, R.id.item_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_edit:
                Intent intent = new Intent(this, EditMineCardActivity.class);
                // Until the fragment has loaded its data this is null, and the edit screen starts
                // without a data extra.
                if (null != personCardFragment.getDataBean()) {
                    intent.putExtra("data", personCardFragment.getDataBean());
                }
                // Written under card_id, a different key from the cardId this activity reads.
                intent.putExtra("card_id", cardId);
                openActivity(intent);
                break;
            case R.id.item_share:
                ShowQrCodeDialog.showShareDialog(this, "1", cardId);
                break;
            default:
                break;
        }
    }
}
