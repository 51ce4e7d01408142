/*
 * Holds the colour palette that the Compose screens read: thirty colour slots and a flag, passed
 * to the constructor, each kept in its own snapshot state. Screens reach a slot through plain
 * getters. Most getters are aliases, so one constructor argument drives several role names at
 * once. The companion object holds fixed colour constants and a second set of role names, read as
 * AppColors.name, that do not read any instance. Brand roles on both sides go through
 * paletteColorUpperV0, which forwards to the package-level value of that name.
 */
package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Stable
class AppColors(
    firstColor: Color,
    secondColor: Color,
    thirdColor: Color,
    iconTint: Color,
    fifthColor: Color,
    sixthColor: Color,
    seventhColor: Color,
    eighthColor: Color,
    ninthColor: Color,
    tenthColor: Color,
    eleventhColor: Color,
    twelfthColor: Color,
    thirteenthColor: Color,
    fourteenthColor: Color,
    fifteenthColor: Color,
    sixteenthColor: Color,
    seventeenthColor: Color,
    eighteenthColor: Color,
    nineteenthColor: Color,
    twentiethColor: Color,
    twentyFirstColor: Color,
    twentySecondColor: Color,
    twentyThirdColor: Color,
    twentyFourthColor: Color,
    twentyFifthColor: Color,
    twentySixthColor: Color,
    twentySeventhColor: Color,
    twentyEighthColor: Color,
    twentyNinthColor: Color,
    thirtiethColor: Color,
    flag: Boolean,
) {

    /**
     * There is one MutableState per constructor slot, created once when the palette is built. A
     * composable that reads a getter during composition is recorded as a reader of that state, so
     * a later write to the state recomposes just those readers. The states stay private: outside
     * code sees Color values, except for disabledBackground and disabledContent, which hand out
     * the State itself.
     */
    private val firstColorState = mutableStateOf(firstColor)
    private val secondColorState = mutableStateOf(secondColor)
    private val thirdColorState = mutableStateOf(thirdColor)
    private val iconTintState = mutableStateOf(iconTint)
    private val fifthColorState = mutableStateOf(fifthColor)
    private val sixthColorState = mutableStateOf(sixthColor)
    private val seventhColorState = mutableStateOf(seventhColor)
    private val eighthColorState = mutableStateOf(eighthColor)
    private val ninthColorState = mutableStateOf(ninthColor)
    private val tenthColorState = mutableStateOf(tenthColor)
    private val eleventhColorState = mutableStateOf(eleventhColor)
    private val twelfthColorState = mutableStateOf(twelfthColor)
    private val thirteenthColorState = mutableStateOf(thirteenthColor)
    private val fourteenthColorState = mutableStateOf(fourteenthColor)
    private val fifteenthColorState = mutableStateOf(fifteenthColor)
    private val sixteenthColorState = mutableStateOf(sixteenthColor)
    private val seventeenthColorState = mutableStateOf(seventeenthColor)
    private val eighteenthColorState = mutableStateOf(eighteenthColor)
    private val nineteenthColorState = mutableStateOf(nineteenthColor)
    private val twentiethColorState = mutableStateOf(twentiethColor)
    private val twentyFirstColorState = mutableStateOf(twentyFirstColor)
    private val twentySecondColorState = mutableStateOf(twentySecondColor)
    private val twentyThirdColorState = mutableStateOf(twentyThirdColor)
    private val twentyFourthColorState = mutableStateOf(twentyFourthColor)
    private val twentyFifthColorState = mutableStateOf(twentyFifthColor)
    private val twentySixthColorState = mutableStateOf(twentySixthColor)
    private val twentySeventhColorState = mutableStateOf(twentySeventhColor)
    private val twentyEighthColorState = mutableStateOf(twentyEighthColor)
    private val twentyNinthColorState = mutableStateOf(twentyNinthColor)
    private val thirtiethColorState = mutableStateOf(thirtiethColor)
    private val flagState = mutableStateOf(flag)


    /**
     * These slot getters are named after the constructor parameters. Each reads .value on every
     * access rather than storing it, so the Color returned is whatever the state holds at that
     * moment.
     */
    val firstColor: Color
        get() = this.firstColorState.value

    val secondColor: Color
        get() = this.secondColorState.value

    val thirdColor: Color
        get() = this.thirdColorState.value

    /**
     * Slot 4. Its state also backs textPrimary, title, label, buttonContent and outlinedButtonText
     * below, so changing the fourth constructor argument recolours all of them together.
     */
    val iconTint: Color
        get() = this.iconTintState.value

    val fifthColor: Color
        get() = this.fifthColorState.value

    val sixthColor: Color
        get() = this.sixthColorState.value

    val eighthColor: Color
        get() = this.eighthColorState.value

    val ninthColor: Color
        get() = this.ninthColorState.value

    val tenthColor: Color
        get() = this.tenthColorState.value

    val eleventhColor: Color
        get() = this.eleventhColorState.value

    val twelfthColor: Color
        get() = this.twelfthColorState.value

    val thirteenthColor: Color
        get() = this.thirteenthColorState.value

    val sixteenthColor: Color
        get() = this.sixteenthColorState.value

    val twentiethColor: Color
        get() = this.twentiethColorState.value

    val twentyFirstColor: Color
        get() = this.twentyFirstColorState.value

    val twentySecondColor: Color
        get() = this.twentySecondColorState.value

    val twentyThirdColor: Color
        get() = this.twentyThirdColorState.value

    val twentyFourthColor: Color
        get() = this.twentyFourthColorState.value

    val twentySixthColor: Color
        get() = this.twentySixthColorState.value

    val twentyEighthColor: Color
        get() = this.twentyEighthColorState.value

    /**
     * Names under which the screens read palette slots. Slots run 1 to 30 in constructor order;
     * the state letters count them from a (stateD is slot 4). Slot 4 is the main text colour
     * (0x27262C light, white dark), slot 5 the secondary text grey, slot 6 the divider grey,
     * slots 20 to 22 the success, warning and error colours.
     */
    val background: Color get() = firstColorState.value
    /**
     * The properties from here to mainDarker are computed getters over the slot states, with no
     * backing field. For example, background, backgroundDefault, screenBg and screenContainer all
     * return slot 1, so passing Color.Black as the first argument turns all four black. Repointing
     * one alias to another slot leaves the other aliases of its old slot unchanged.
     */
    val backgroundDefault: Color get() = firstColorState.value
    val screenBg: Color get() = firstColorState.value
    val screenContainer: Color get() = firstColorState.value
    val surface: Color get() = secondColorState.value
    /**
     * Following the letter scheme, stateB reads slot 2, stateH slot 8, stateJ slot 10, stateP slot
     * 16, stateR slot 18 and stateT slot 20.
     */
    val stateB: Color get() = secondColorState.value
    val cardBackground: Color get() = secondColorState.value
    val surfaceLight: Color get() = secondColorState.value
    val headerBackground: Color get() = secondColorState.value
    val backgroundTopBar: Color get() = secondColorState.value
    val balanceBackground: Color get() = secondColorState.value
    val chipBackground: Color get() = thirdColorState.value
    val textPrimary: Color get() = iconTintState.value
    val stateD: Color get() = iconTintState.value
    val primaryText: Color get() = iconTintState.value
    val primaryTextColor: Color get() = iconTintState.value
    val textColor: Color get() = iconTintState.value
    val text: Color get() = iconTintState.value
    val textBody: Color get() = iconTintState.value
    val bodyText: Color get() = iconTintState.value
    val body: Color get() = iconTintState.value
    val title: Color get() = iconTintState.value
    val titleText: Color get() = iconTintState.value
    val titleColor: Color get() = iconTintState.value
    val textTitle: Color get() = iconTintState.value
    val sectionTitle: Color get() = iconTintState.value
    val label: Color get() = iconTintState.value
    val labelColor: Color get() = iconTintState.value
    val contentPrimary: Color get() = iconTintState.value
    val stateNeutralDark: Color get() = iconTintState.value
    val textSecondary: Color get() = fifthColorState.value
    val stateE: Color get() = fifthColorState.value
    val secondaryText: Color get() = fifthColorState.value
    val secondaryTextColor: Color get() = fifthColorState.value
    val textHint: Color get() = fifthColorState.value
    val dateText: Color get() = fifthColorState.value
    val gray: Color get() = fifthColorState.value
    val contentTertiary: Color get() = fifthColorState.value
    val stateNeutralMedium: Color get() = fifthColorState.value
    val stateF: Color get() = sixthColorState.value
    val divider: Color get() = sixthColorState.value
    val separator: Color get() = sixthColorState.value
    val border: Color get() = sixthColorState.value
    val borderColor: Color get() = sixthColorState.value
    val progressBackground: Color get() = sixthColorState.value
    val backgroundColorLowEmphasis: Color get() = sixthColorState.value
    val stateNeutralLight: Color get() = sixthColorState.value
    val stateH: Color get() = eighthColorState.value
    val stateNeutralUltraLight: Color get() = eighthColorState.value
    val stateJ: Color get() = tenthColorState.value
    val stateP: Color get() = sixteenthColorState.value
    /**
     * q reads slot 17, the same state as gray200. r and stateR both return slot 18.
     */
    val q: Color get() = seventeenthColorState.value
    val r: Color get() = eighteenthColorState.value
    val stateR: Color get() = eighteenthColorState.value
    val stateNeutralMediumLight: Color get() = nineteenthColorState.value
    val stateT: Color get() = twentiethColorState.value
    val warning: Color get() = twentyFirstColorState.value
    val attention: Color get() = twentyFirstColorState.value
    val error: Color get() = twentySecondColorState.value
    val statusError: Color get() = twentySecondColorState.value
    /**
     * statusApproved, statusWarning and statusError read slots 20, 21 and 22, the same states as
     * stateT, warning and error, so the status names and the plain names cannot drift apart.
     */
    val statusApproved: Color get() = twentiethColorState.value
    val statusWarning: Color get() = twentyFirstColorState.value
    /** Content of the outlined and text buttons: the main text colour. */
    val buttonContent: Color get() = iconTintState.value
    /** Fill and content of a disabled button, read as state: the divider and secondary greys. */
    val disabledBackground: State<Color> get() = sixthColorState
    /**
     * Returning the State lets the caller read .value in a later phase, such as a drawing lambda,
     * so only that phase reruns when slot 6 or slot 5 changes. Reading .value during composition
     * behaves like the Color getters. disabledContent shares slot 5 with textSecondary, and
     * disabledBackground shares slot 6 with divider.
     */
    val disabledContent: State<Color> get() = fifthColorState
    val creditText: Color get() = twentyEighthColorState.value
    val secondary: Color get() = fifthColorState.value
    val secondaryColor: Color get() = fifthColorState.value
    /**
     * tertiary and tertiaryColor read slot 19, the same state as stateNeutralMediumLight.
     */
    val tertiary: Color get() = nineteenthColorState.value
    val tertiaryColor: Color get() = nineteenthColorState.value
    val gray200: Color get() = seventeenthColorState.value
    val surfaceLight0: Color get() = secondColorState.value
    val newSecond: Color get() = secondColorState.value
    /**
     * mainDarker is the only getter here that reads slot 14.
     */
    val mainDarker: Color get() = fourteenthColorState.value
    val outlinedButtonText: Color get() = iconTintState.value

    /**
     * Brand-coloured roles: they use the fixed brand blue of the palette in both night modes.
     */
    val primary: Color get() = paletteColorUpperV0
    /**
     * These getters hold no state. Each read calls the companion's paletteColorUpperV0, which
     * reads the package-level value of the same name, so the result never depends on the
     * constructor arguments of this instance.
     */
    val accent: Color get() = paletteColorUpperV0
    val highlight: Color get() = paletteColorUpperV0
    val textHighlight: Color get() = paletteColorUpperV0
    val progressBar: Color get() = paletteColorUpperV0
    val link: Color get() = paletteColorUpperV0
    val linkText: Color get() = paletteColorUpperV0
    val bulletTint: Color get() = paletteColorUpperV0
    val activeIndicator: Color get() = paletteColorUpperV0
    /**
     * purpleHighLight0 is the fixed companion constant color4A36EC, the same value that
     * AppColors.defaultLabelBackground returns.
     */
    val purpleHighLight0: Color get() = color4A36EC
    /**
     * Opaque white, whatever palette was passed in.
     */
    val onButton: Color get() = Color.White

    /**
     * Function form of primary. Both return paletteColorUpperV0, so callers can use either one.
     */
    fun primaryColor(): Color = paletteColorUpperV0


    /**
     * Companion values are created once, top to bottom, the first time the companion is touched.
     * Colour literals are ARGB longs whose top byte is alpha, so a literal starting with 0xFF is
     * fully opaque.
     */
    companion object {

        internal val defaultIndex = 0

        /**
         * Names with an Alt suffix carry the same literal as their base name. Color is a value
         * class compared by its packed value, so colorFFFFFF == colorFFFFFFAlt is true and either
         * one can replace the other without any visible change.
         */
        internal val colorFFFFFF = Color(0xFFFFFFFF)
        internal val colorFFFFFFAlt = Color(0xFFFFFFFF)
        internal val colorFFFFFFAlt2 = Color(0xFFFFFFFF)
        internal val color27262C = Color(0xFF27262C)
        internal val color8D8D8D = Color(0xFF8D8D8D)
        internal val colorECECEC = Color(0xFFECECEC)
        internal val colorFFFFFFAlt3 = Color(0xFFFFFFFF)
        internal val colorF2F2F7 = Color(0xFFF2F2F7)
        internal val colorFFFFFFAlt4 = Color(0xFFFFFFFF)
        internal val colorF1F1F1 = Color(0xFFF1F1F1)
        internal val colorFFFFFFAlt5 = Color(0xFFFFFFFF)
        internal val colorF2F2F7Alt = Color(0xFFF2F2F7)
        internal val colorE2E2E2 = Color(0xFFE2E2E2)
        internal val color121212 = Color(0xFF121212)
        internal val colorD9D9D9 = Color(0xFFD9D9D9)
        internal val colorD1D1D1 = Color(0xFFD1D1D1)
        internal val colorE7E7E7 = Color(0xFFE7E7E7)
        internal val colorECECECAlt = Color(0xFFECECEC)
        internal val colorBFBFBF = Color(0xFFBFBFBF)
        internal val color4ADE80 = Color(0xFF4ADE80)
        internal val colorFACC15 = Color(0xFFFACC15)
        internal val colorF87171 = Color(0xFFF87171)
        internal val color69D3F8 = Color(0xFF69D3F8)
        internal val color86EFAC = Color(0xFF86EFAC)
        internal val colorFEF08A = Color(0xFFFEF08A)
        internal val colorFCA5A5 = Color(0xFFFCA5A5)
        internal val color03384B = Color(0xFF03384B)
        internal val color166534 = Color(0xFF166534)
        internal val colorA16207 = Color(0xFFA16207)
        internal val colorB91C1C = Color(0xFFB91C1C)
        internal val color000000 = Color(0xFF000000)
        internal val color0F0F0F = Color(0xFF0F0F0F)
        internal val color3D3C40 = Color(0xFF3D3C40)
        internal val colorFFFFFFAlt6 = Color(0xFFFFFFFF)
        internal val color8D8D8DAlt = Color(0xFF8D8D8D)
        internal val color1A1A1A = Color(0xFF1A1A1A)
        internal val color2A2A2A = Color(0xFF2A2A2A)
        internal val color444444 = Color(0xFF444444)
        internal val color0B0B0C = Color(0xFF0B0B0C)
        internal val color3B3B3B = Color(0xFF3B3B3B)
        internal val color47474A = Color(0xFF47474A)
        internal val color3A3A3C = Color(0xFF3A3A3C)
        internal val color121212Alt = Color(0xFF121212)
        internal val colorFFFFFFAlt7 = Color(0xFFFFFFFF)
        internal val color444444Alt = Color(0xFF444444)
        internal val color313131 = Color(0xFF313131)
        internal val color222222 = Color(0xFF222222)
        /**
         * This value copies an earlier companion property instead of a literal. Because companion
         * properties initialise in declaration order, this line has to stay below color313131, and
         * the next line below color8D8D8DAlt.
         */
        internal val color313131Alt = color313131
        internal val color8D8D8DAlt2 = color8D8D8DAlt
        internal val colorC1ECB1 = Color(0xFFC1ECB1)
        internal val colorFEF08AAlt = Color(0xFFFEF08A)
        internal val colorFECACA = Color(0xFFFECACA)
        internal val color03384BAlt = Color(0xFF03384B)
        internal val color14532D = Color(0xFF14532D)
        internal val color713F12 = Color(0xFF713F12)
        internal val color7F1D1D = Color(0xFF7F1D1D)
        internal val color69D3F8Alt = Color(0xFF69D3F8)
        internal val color86EFACAlt = Color(0xFF86EFAC)
        internal val colorFEF08AAlt2 = Color(0xFFFEF08A)
        internal val colorFCA5A5Alt = Color(0xFFFCA5A5)
        internal val color69D3F8Alt2 = Color(0xFF69D3F8)
        internal val color121212Alt2 = Color(0xFF121212)
        internal val color0044F3 = Color(0xFF0044F3)
        internal val color0035BF = Color(0xFF0035BF)
        internal val color4A36EC = Color(0xFF4A36EC)
        internal val color8D8D8DAlt3 = Color(0xFF8D8D8D)
        /**
         * These are partly transparent: the top byte 0x20 gives alpha 32/255, about 13%, and 0x19
         * on the next line gives 25/255, about 10%.
         */
        internal val color208D8D8D = Color(0x208D8D8D)
        internal val color190B0B0C = Color(0x190B0B0C)
        internal val color09B6F3 = Color(0xFF09B6F3)
        internal val color7ECE4E = Color(0xFF7ECE4E)
        internal val colorFFD600 = Color(0xFFFFD600)
        internal val color003FE1 = Color(0xFF003FE1)

        init {
            // Evaluated and discarded.
            Color(0xFF446CF3)
        }

        internal val color446CF3 = Color(0xFF446CF3)
        internal val colorEF4444 = Color(0xFFEF4444)
        internal val color212121 = Color(0xFF212121)
        internal val colorF01616 = Color(0xFFF01616)
        internal val color313131Alt2 = Color(0xFF313131)

        /**
         * Background of the Compose splash. It repeats the colour of drawable/splash_background,
         * the window background of the splash theme, so the hand-over from the system splash
         * shows no seam.
         */
        val splashBackground = Color(0xFF1565C0)

        /**
         * Veil drawn behind the spinner of LoadingViewCompose: 40% black, dark enough to show the
         * screen is busy while the content stays visible below.
         */
        val loadingBackground = Color(0x66000000)

        /**
         * Fixed roles read straight from the class (AppColors.brand and the like), the same in
         * both night modes. Brand blue for selection, links and progress, the hairline greys for
         * dividers and unselected marks, the status reds and greens for alerts.
         */
        val brand: Color get() = paletteColorUpperV0
        /**
         * brandSecondary is the fixed constant color09B6F3 and does not go through the palette
         * getters below.
         */
        val brandSecondary: Color get() = color09B6F3
        /**
         * The companion's primary, accent, highlight, divider, cardBackground, headerBackground
         * and iconTint share their names with instance getters. Inside the class body the instance
         * property wins, so code there that wants the fixed value must write AppColors.primary and
         * so on.
         */
        val primary: Color get() = paletteColorUpperV0
        val accent: Color get() = paletteColorUpperV0
        val highlight: Color get() = paletteColorUpperV0
        val selected: Color get() = paletteColorUpperV0
        val progressBarColor: Color get() = paletteColorUpperV0
        val ProgressActive: Color get() = paletteColorUpperV0
        val toggleCheckedTrackColor: Color get() = paletteColorUpperV0
        val formButtonColor: Color get() = paletteColorUpperV0
        val dividerChecked: Color get() = paletteColorUpperV0
        val checkIcon: Color get() = paletteColorUpperV0
        val checkIconColor: Color get() = paletteColorUpperV0
        /**
         * The name is qualified with app.theme. because this companion property has the same name.
         * An unqualified paletteColorUpperV0 here would resolve to this getter and call itself
         * without end. Each of these nine getters forwards on every read and stores nothing.
         */
        val paletteColorUpperV0: Color get() = app.theme.paletteColorUpperV0
        val paletteColorUpperV100: Color get() = app.theme.paletteColorUpperV100
        val paletteColorUpperA0: Color get() = app.theme.paletteColorUpperA0
        val paletteColorUpperS0: Color get() = app.theme.paletteColorUpperS0
        val paletteColorUpperT0: Color get() = app.theme.paletteColorUpperT0
        val paletteColorJ: Color get() = app.theme.paletteColorJ
        val paletteColorM0: Color get() = app.theme.paletteColorM0
        val paletteColorY: Color get() = app.theme.paletteColorY
        val paletteColorC1: Color get() = app.theme.paletteColorC1
        /**
         * neutral, outline and indicatorBaseColor share colorD9D9D9, while divider, dividerColor
         * and dividerDefault share colorE2E2E2.
         */
        val neutral: Color get() = colorD9D9D9
        val outline: Color get() = colorD9D9D9
        val unselected: Color get() = color8D8D8D
        /**
         * AppColors.divider is the fixed colorE2E2E2, while an instance's divider reads slot 6, so
         * the two agree only when the sixth constructor argument is that grey.
         */
        val divider: Color get() = colorE2E2E2
        val dividerColor: Color get() = colorE2E2E2
        val dividerDefault: Color get() = colorE2E2E2
        val indicatorBaseColor: Color get() = colorD9D9D9
        /**
         * toggleUncheckedTrackColor and disabledBase both return colorBFBFBF. This is a fixed
         * value, unlike the instance's disabledBackground, which follows slot 6.
         */
        val toggleUncheckedTrackColor: Color get() = colorBFBFBF
        val disabledBase: Color get() = colorBFBFBF
        val neutralDark: Color get() = color27262C
        val subtitleColor: Color get() = color8D8D8D
        val relatedTitleColor: Color get() = color27262C
        val lightSecondary: Color get() = colorF2F2F7
        val surfaceBackground: Color get() = colorF2F2F7
        /**
         * These are fixed white, while the instance's cardBackground and headerBackground follow
         * slot 2.
         */
        val cardBackground: Color get() = colorFFFFFF
        val headerBackground: Color get() = colorFFFFFF
        val onWhite: Color get() = color27262C
        /**
         * AppColors.iconTint is the fixed color27262C, while an instance's iconTint follows slot
         * 4.
         */
        val iconTint: Color get() = color27262C
        val backButtonTint: Color get() = color27262C
        val toolbarColor: Color get() = colorFFFFFF
        /**
         * toolbarTint and toolbarLogoColor resolve to the companion's paletteColorC1, which
         * forwards to the package-level value.
         */
        val toolbarTint: Color get() = paletteColorC1
        val toolbarLogoColor: Color get() = paletteColorC1
        val tagBackground: Color get() = color166534
        val blockedTagBackground: Color get() = colorB91C1C
        val defaultLabelBackground: Color get() = color4A36EC
        val successLight: Color get() = color86EFAC
        val warningIconTint: Color get() = colorFACC15
        val red: Color get() = colorEF4444
        /**
         * loadingBackground is a stored val declared above, so overlay returns that exact 40%
         * black each time.
         */
        val overlay: Color get() = loadingBackground
    }
}
