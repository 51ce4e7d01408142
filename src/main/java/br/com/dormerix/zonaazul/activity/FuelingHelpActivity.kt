/*
 * Shows a swipeable fueling tutorial and records in preferences that it has been viewed. onCreate
 * reads an optional FuelPrepare extra. An ADD_CARD or VALIDATE_CARD action puts one extra page in
 * front of five fixed steps, so the tutorial has five or six pages. It builds one layout entry per
 * page, all the same item layout, and hands the same layout array to the pager adapter and to the
 * page-change listener. The next, skip and back buttons each get a TutorialButtonListener with a
 * different integer code. The system back press only finishes the screen and plays the exit
 * transition.
 */
package br.com.dormerix.zonaazul.activity

import android.graphics.Color
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.FuelPrepare
import br.com.dormerix.zonaazul.model.Tutorial
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.view.PageIndicatorView
import br.com.jalravo.bhz.R

import app.ui2.BaseActivity
import j9.TutorialButtonListener
import j9.TutorialPageChangeListener
import j9.TutorialPagerAdapter

import java.util.Arrays

import pb.FuelingHelpBinding

class FuelingHelpActivity : BaseActivity() {

    lateinit var binding: FuelingHelpBinding

    lateinit var lockableViewPager: LockableViewPager
    var pagerAdapter: TutorialPagerAdapter? = null

    var fuelPrepare: FuelPrepare? = null
    var currentPage = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fueling_help)

        val padding = AppPrefs.getStatusBarHeight(this)
        // The bottom padding equals the status-bar height reported by AppPrefs; the other sides
        // get none.
        binding.contentLayout.setPadding(0, 0, 0, padding)

        // Written on every creation, before any page is shown, so even a screen that is opened and
        // left at once counts as viewed.
        AppPrefs.putBooleanPref(this, "FUEL_HELP_VIEWED", true)
        // When the extra is missing, the safe calls below compare null with a string. Neither
        // branch runs, and only the five fixed steps are shown.
        fuelPrepare = intent.getParcelableExtra("fuelPrepare")

        binding.nextButton.setOnClickListener(TutorialButtonListener(this, 0))
        binding.skipButton.setOnClickListener(TutorialButtonListener(this, 1))

        val tutorialList = ArrayList<Tutorial>()

        // The action is compared with the enum constant's toString(), so it must be stored as
        // exactly that name.
        if (fuelPrepare?.action == FuelPrepare.Action.ADD_CARD.toString()) {
            tutorialList.add(
                    Tutorial(getDrawable(R.drawable.ic_fueling_help_add_payment),
                            R.string.fuel_shellbox_help_add_card_step_title,
                            R.string.fuel_shellbox_help_add_card_step_text))

        } else if (fuelPrepare?.action == FuelPrepare.Action.VALIDATE_CARD.toString()) {
            // This page reuses the add-card title; only the icon and body text differ.
            tutorialList.add(
                    Tutorial(getDrawable(R.drawable.ic_fueling_help_validate_payment),
                            R.string.fuel_shellbox_help_add_card_step_title,
                            R.string.fuel_shellbox_help_validate_card_step_text))
        }

        // These five steps are always added after any action page. For example, ADD_CARD gives six
        // pages, with the card page at index 0.
        tutorialList.add(Tutorial(getDrawable(R.drawable.ic_fueling_gas_station), R.string.fuel_shellbox_help_step1_title, R.string.fuel_shellbox_help_step1_text))
        tutorialList.add(Tutorial(getDrawable(R.drawable.ic_fueling_help_attendant), R.string.fuel_shellbox_help_step2_title, R.string.fuel_shellbox_help_step2_text))
        tutorialList.add(Tutorial(getDrawable(R.drawable.ic_fueling_pump), R.string.fuel_shellbox_help_step3_title, R.string.fuel_shellbox_help_step3_text))
        tutorialList.add(Tutorial(getDrawable(R.drawable.ic_fueling_dialog_payment), R.string.fuel_shellbox_help_step4_title, R.string.fuel_shellbox_help_step4_text))
        tutorialList.add(Tutorial(getDrawable(R.drawable.ic_fueling_vehicle_woman), R.string.fuel_shellbox_help_step5_title, R.string.fuel_shellbox_help_step5_text))

        // The array has one entry per tutorial page, each set to item_fueling_help. The adapter
        // and the page listener rely on its length matching tutorialList.
        val layouts = IntArray(tutorialList.size)
        Arrays.fill(layouts, R.layout.item_fueling_help)

        pagerAdapter = TutorialPagerAdapter(this, layouts, tutorialList)
        lockableViewPager = binding.pager
        lockableViewPager.adapter = pagerAdapter
        binding.pageIndicator.setupWithViewPager(lockableViewPager)
        binding.pageIndicator.setBulletColor(Color.WHITE)
        binding.pageIndicator.setBulletStrokeColor(Color.WHITE)

        // The listener gets the same layouts array and starts at index 0.
        lockableViewPager.addOnPageChangeListener(TutorialPageChangeListener(this, layouts, 0))
        binding.backButton.setOnClickListener(TutorialButtonListener(this, 2))
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; the screen finishes and the exit transition is
        // applied right after.
        finish()
        applyExitTransition()
    }
}
