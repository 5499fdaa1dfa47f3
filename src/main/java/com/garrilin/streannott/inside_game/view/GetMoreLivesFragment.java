/*
 * Fragment overlay that sells extra lives in up to two packs, fetched from the server for
 * Config.RESELLER_ID. On creation it wires the back, pack and payment buttons and sets a blurred
 * snapshot of the host activity as its background. Once its views exist it requests the pack list,
 * and fills the two slots with an image chosen by life count and a dollar price. Tapping a pack
 * records that pack's price and count in fields and then fires the payment button's click. That
 * click starts InsideGameBaseActivity.requestPayment with those values only when the reseller has
 * a merchant id, and otherwise shows an indefinite snackbar.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.model.ExtraLives;
import com.garrilin.streannott.util.BlurBuilder;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class GetMoreLivesFragment extends Fragment implements View.OnClickListener{

    private ImageView buyLiveBtn1Image;
    private ImageView buyLiveBtn2Image;
    private TextView buyLiveBtn1Text;
    private TextView buyLiveBtn2Text;
    /**
     * Set only from a non-empty server response, so while it is non-null it always has a first
     * element.
     */
    private List<ExtraLives> mExtraLives;

    private View mGooglePayButton;

    /**
     * Price in cents and life count of the last pack tapped. Both stay 0 until a pack is tapped,
     * so pressing the payment button directly before that passes 0 and 0.
     */
    private int totalPrice = 0;
    private int numOfPurchasedLives = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_get_more_lives, container, false);
        init(root);
        setBackground(root);
        return root;
    }

    private void init(View root) {
        root.findViewById(R.id.btn_back).setOnClickListener(this);
        root.findViewById(R.id.buy_one_life_wrapper).setOnClickListener(this);
        root.findViewById(R.id.buy_three_lifes_wrapper).setOnClickListener(this);

        mGooglePayButton = root.findViewById(R.id.googlepay_button);
        // The pack buttons reach payment through performClick on this view, so the merchant-id
        // check here covers both paths.
        mGooglePayButton.setOnClickListener(view -> {
            if(SharedPreferencesHelper.getFullReseller().getMerchantId() != null) {
                InsideGameBaseActivity.requestPayment(totalPrice, numOfPurchasedLives, getActivity());
            } else {
                // The empty action gives the indefinite snackbar a tappable "Ok", and tapping it
                // dismisses the snackbar.
                Snackbar.make(view, getResources().getString(R.string.reseller_merchant_id_not_available), Snackbar.LENGTH_INDEFINITE)
                        .setAction("Ok", view1 -> {
                            
                        }).show();
            }
        });
    }

    private void setBackground(View root) {
        Activity activity = getActivity();
        View rootView = activity.findViewById(android.R.id.content).getRootView();
        // A measured width above zero means the activity has been laid out, so the blur can run at
        // once. Otherwise the snapshot would be taken of an unmeasured view.
        if (rootView.getMeasuredWidth() > 0) {
            Bitmap blurredImage = BlurBuilder.blur(rootView, getActivity().getWindowManager(), null);
            BitmapDrawable background = new BitmapDrawable(activity.getResources(), blurredImage);
            root.setBackground(background);
        } else {
            // Not measured yet: blur once the first layout pass is done
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires on every layout pass, so the listener removes itself
                    // first to blur only once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Bitmap blurredImage = BlurBuilder
                            .blur(rootView, GetMoreLivesFragment.this.getActivity().getWindowManager(), null);
                    BitmapDrawable background =
                            new BitmapDrawable(activity.getResources(), blurredImage);
                    root.setBackground(background);
                }
            });
        }
    }


    private void setupExtraLivesPrices(List<ExtraLives> extraLives) {
        // The price is in cents and formatted with Locale.US, so the decimal separator is always a
        // dot: 199 becomes "$1.99".
        Picasso.get().load(getDrawable(extraLives.get(0).getCount())).into(buyLiveBtn1Image);
        buyLiveBtn1Text.setText("$" + String.format(Locale.US, "%.2f", (float) extraLives.get(0).getPrice() / 100));

        // With a single pack, the second slot keeps whatever its layout shows, and tapping it does
        // nothing.
        if (extraLives.size() > 1) {
            Picasso.get().load(getDrawable(extraLives.get(1).getCount())).into(buyLiveBtn2Image);
            buyLiveBtn2Text.setText("$" + String.format(Locale.US, "%.2f", (float) extraLives.get(1).getPrice() / 100));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The slot views must be found before the price request, because the response writes
        // straight into them.
        buyLiveBtn1Image = view.findViewById(R.id.buyLiveBtn1Image);
        buyLiveBtn1Text = view.findViewById(R.id.buyLiveBtn1Text);
        buyLiveBtn2Image = view.findViewById(R.id.buyLiveBtn2Image);
        buyLiveBtn2Text = view.findViewById(R.id.buyLiveBtn2Text);

        getResellerExtraLivesPrices();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Removing the fragment reveals the activity underneath, which the blur only
                // pictured.
                getActivity().getFragmentManager().beginTransaction().remove(this).commit();
                break;
            case R.id.buy_one_life_wrapper:
                if(mExtraLives != null) {
                    // The first slot always maps to index 0 and the second to index 1, matching
                    // how setupExtraLivesPrices filled them.
                    totalPrice = mExtraLives.get(0).getPrice();
                    numOfPurchasedLives = mExtraLives.get(0).getCount();
                    mGooglePayButton.performClick();
                }
                break;
            case R.id.buy_three_lifes_wrapper:
                if(mExtraLives != null && mExtraLives.size() > 1) {
                    totalPrice = mExtraLives.get(1).getPrice();
                    numOfPurchasedLives = mExtraLives.get(1).getCount();
                    mGooglePayButton.performClick();
                }
                break;
            default:
                break;
        }
    }

    public void getResellerExtraLivesPrices() {

        // Only a non-empty list is kept. An empty list or an error leaves mExtraLives null, so
        // neither pack button reacts, and an error is only logged.
        RetrofitManager.getInstance().getInsideGameApiInterface().getExtraLivesToBuy(SharedPreferencesHelper.getInsideGameAccessToken(),
                        Config.RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ExtraLives>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<ExtraLives> list) {
                if (list != null && !list.isEmpty()) {
                    mExtraLives = list;
                    setupExtraLivesPrices(mExtraLives);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("TEST", "onError: GET RESELLER EXTRA LIVES" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Maps a pack's life count from 1 to 9 to its image resource. Any other count returns -1.
     */
    private int getDrawable(int count) {
        switch(count){
            case 1:
                return R.drawable.extralife1;
            case 2:
                return R.drawable.extralife2;
            case 3:
                return R.drawable.extralife3;
            case 4:
                return R.drawable.extralife4;
            case 5:
                return R.drawable.extralife5;
            case 6:
                return R.drawable.extralife6;
            case 7:
                return R.drawable.extralife7;
            case 8:
                return R.drawable.extralife8;
            case 9:
                return R.drawable.extralife9;
            default:
                return -1;
        }
    }
}
