/*
 * Keeps the tag cancel sheet's header in step with its ViewPager. On every scroll and page
 * selection it stores the page in the sheet's selectedOption and hides the back button on page 0.
 * On selection it also picks the title from the page and the sheet's isDismissing and isLocked
 * flags. The cancel-reason question subtitle shows only on page 1 while dismissing.
 */
package app.sheets;

import app.databinding.ItemTagStatusBinding;

import android.content.Context;
import android.widget.TextView;

import br.com.jalravo.bhz.R;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Context context;
    public final TagCancelSheet host;

    public PageChangeListener(TagCancelSheet host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TagCancelSheet host = this.host;
        host.selectedOption = position;
        // 8 is View.GONE and 0 is View.VISIBLE, so the back button shows on every page after the
        // first.
        host.binding.backButton.setVisibility(position <= 0 ? 8 : 0);
    }

    @Override
    public final void onPageSelected(int position) {
        Number number;
        TagCancelSheet host = this.host;
        host.selectedOption = position;
        ItemTagStatusBinding binding = host.binding;
        binding.backButton.setVisibility(position <= 0 ? 8 : 0);
        int page = host.selectedOption;
        int titleRes = 0;
        TextView title = binding.comboTitle;
        boolean showQuestion = true;
        Context ctx = this.context;
        if (page == 0) {
            titleRes = R.string.profile_options_button_accessibility_label;
        } else if (page == 1) {
            titleRes = host.isDismissing ? R.string.tag_title_cancel_options : R.string.global_report_problem;
        } else if (page == 2) {
            // Page 2 gets the plate title only when neither flag is set, the same case in which
            // the adapter shows the registration plate view instead of the cancel view.
            titleRes = !host.isDismissing && !host.isLocked
                    ? R.string.vehicles_add_registration_plate_button_mercosul_title
                    : R.string.tag_title_cancel_options;
        }
        title.setText(ctx.getString(titleRes));
        if (!host.isDismissing || host.selectedOption != 1) {
            showQuestion = false;
        }
        if (showQuestion) {
            number = Integer.valueOf(R.string.why_cancel_question);
        } else {
            number = null;
        }
        // The subtitle is hidden first so a page without the question drops text left from an
        // earlier selection; it is shown again only when the question resource was chosen.
        binding.comboSubtitle.setVisibility(8);
        if (number != null) {
            int questionRes = number.intValue();
            binding.comboSubtitle.setVisibility(0);
            binding.comboSubtitle.setText(ctx.getString(questionRes));
        }
    }
}
