/*
 * Shows the details of one course or workshop, plays its demo video, and takes the user through
 * claiming or buying it. onCreate binds every view, hides the content and reads the course id and
 * workshop flag from the launching intent. Each time the activity resumes, onPostResume requests
 * the details, and the repository delivers them to onCourseDetailsLoaded, which fills or hides
 * each section and saves the response in courseDetails and the chosen price in price. A tap on the
 * buy button goes to the memberships screen, shows an alert, or sends a buy request whose answer
 * reaches onBuyCourseLoaded. That method opens the lessons directly or starts a payment screen,
 * and the payment screen's result comes back through onActivityResult.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.zaldeto.arccustomerapp.R
import com.zaldeto.arccustomerapp.application.AppApplication
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO
import com.zaldeto.arccustomerapp.model.course.CourseListDO
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO
import com.zaldeto.arccustomerapp.model.course.ProgramListDO
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO
import com.zaldeto.arccustomerapp.payment.PaymentActivity
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeCourseActivity
import com.zaldeto.arccustomerapp.utils.AppConstants
import com.zaldeto.arccustomerapp.utils.AppLog
import com.zaldeto.arccustomerapp.utils.AppUtils
import com.zaldeto.arccustomerapp.utils.PrefsManager
import com.zaldeto.arccustomerapp.utils.ViewVisibilityToggler
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity
import com.zaldeto.arccustomerapp.viewModel.course.bo.BuyCourseCallback
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseDetailsCallback
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Acts as its own click handler and as the CourseRepository listener, so network answers come back
 * to the overridden callbacks below. Only onCourseDetailsLoaded and onBuyCourseLoaded do any work.
 */
class CourseDetailsActivity : AppCompatActivity(), View.OnClickListener, CourseRepository.CourseListener {
    /**
     * Stays an empty string when the launching intent has no non-empty "courseId" extra, and is
     * sent to the server as it stands in both the details and buy requests.
     */
    var courseId = ""
    /**
     * Set only by the paid-course branch of onCourseDetailsLoaded and passed to the payment screen
     * as its "price" extra, so it stays empty for free courses or when no amount is present.
     */
    var price = ""
    /**
     * Holds the "isWorkshop" extra. The value "1" switches the free label and the claim button
     * text to the workshop wording, and the value is passed on to the lessons screen.
     */
    var workshopFlag = ""

    lateinit var backBtnLayout: LinearLayout
    lateinit var backButton: ImageButton
    lateinit var buyCourseButton: Button
    lateinit var courseImage: ImageView
    lateinit var videoLayout: RelativeLayout
    lateinit var videoView: PlayerView
    lateinit var youtubePlayerView: YouTubePlayerView
    lateinit var bufferView: ProgressBar
    lateinit var courseNameText: TextView
    lateinit var createdByText: TextView
    lateinit var customerCountText: TextView
    lateinit var levelDurationLayout: LinearLayout
    lateinit var durationLayout: LinearLayout
    lateinit var durationText: TextView
    lateinit var durationLabel: TextView
    lateinit var divider1: View
    lateinit var levelText: TextView
    lateinit var levelLabel: TextView
    lateinit var divider2: View
    lateinit var categoryText: TextView
    lateinit var categoryLabel: TextView
    lateinit var ratingLayout: LinearLayout
    lateinit var ratingLabel: TextView
    lateinit var ratingBar: RatingBar
    lateinit var priceValidityLayout: LinearLayout
    lateinit var paidFreeText: TextView
    lateinit var validityText: TextView
    lateinit var priceLayout: LinearLayout
    lateinit var discountedPriceText: TextView
    lateinit var originalPriceText: TextView
    lateinit var offerLayout: LinearLayout
    lateinit var offerLabel: TextView
    lateinit var offerText: TextView
    lateinit var descriptionLabel: TextView
    lateinit var descriptionText: TextView
    lateinit var viewPdfLabel: TextView
    lateinit var termsLabel: TextView
    lateinit var termsText: TextView
    /**
     * Assigned in onCourseDetailsLoaded. The buy button and the PDF label that read it in onClick
     * stay hidden until that method shows them, so it is set before those handlers can run.
     */
    lateinit var courseDetails: CourseDetailsDO
    @JvmField val progressHelper = ViewVisibilityToggler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this flag set, FLAG_SECURE blocks screenshots and hides the window content in the
        // recent-apps preview.
        if (AppApplication.restrictScreenshot) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // The layout must be inflated before any findViewById call; until then every lookup
        // returns null and the !! fails.
        setContentView(R.layout.activity_course_details)
        // Every lookup uses !!, so a missing id throws at that point and the catch below skips the
        // rest of the setup, including the click listeners and the intent extras.
        try {
            val mainContainer: RelativeLayout = findViewById<RelativeLayout>(R.id.mainContainer)!!
            backBtnLayout = findViewById<LinearLayout>(R.id.backBtnLayout)!!
            backButton = findViewById<ImageButton>(R.id.backBtn)!!
            buyCourseButton = findViewById<Button>(R.id.btnBuyCourse)!!
            val scrollView: NestedScrollView = findViewById<NestedScrollView>(R.id.scrollView)!!
            courseImage = findViewById<ImageView>(R.id.courseImg)!!
            videoLayout = findViewById<RelativeLayout>(R.id.videoLayout)!!
            videoView = findViewById<PlayerView>(R.id.videoView)!!
            bufferView = findViewById<ProgressBar>(R.id.bufferView)!!
            youtubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!
            // Registers an empty callback; the real work happens in the callback that
            // playYoutubeVideo registers later.
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {}
            })
            // Registering the view as a lifecycle observer lets it respond to the activity's
            // lifecycle events without manual calls from this class.
            lifecycle.addObserver(youtubePlayerView)
            courseNameText = findViewById<TextView>(R.id.txtCourseName)!!
            createdByText = findViewById<TextView>(R.id.txtCreatedBy)!!
            customerCountText = findViewById<TextView>(R.id.txtCustomerNo)!!
            levelDurationLayout = findViewById<LinearLayout>(R.id.levelDurationLayout)!!
            durationLayout = findViewById<LinearLayout>(R.id.lytDuration)!!
            durationText = findViewById<TextView>(R.id.txtDuration)!!
            durationLabel = findViewById<TextView>(R.id.lblDuration)!!
            divider1 = findViewById<View>(R.id.div1)!!
            val levelLayout: LinearLayout = findViewById<LinearLayout>(R.id.lytLevel)!!
            levelText = findViewById<TextView>(R.id.txtLevel)!!
            levelLabel = findViewById<TextView>(R.id.lblLevel)!!
            divider2 = findViewById<View>(R.id.div2)!!
            val categoryLayout: LinearLayout = findViewById<LinearLayout>(R.id.lytCategory)!!
            categoryText = findViewById<TextView>(R.id.txtCategory)!!
            categoryLabel = findViewById<TextView>(R.id.lblCategory)!!
            ratingLayout = findViewById<LinearLayout>(R.id.ratingLayout)!!
            ratingLabel = findViewById<TextView>(R.id.lblRating)!!
            ratingBar = findViewById<RatingBar>(R.id.rating)!!
            priceValidityLayout = findViewById<LinearLayout>(R.id.priceValidityLayout)!!
            paidFreeText = findViewById<TextView>(R.id.txtPaidFree)!!
            validityText = findViewById<TextView>(R.id.txtValidity)!!
            priceLayout = findViewById<LinearLayout>(R.id.priceLayout)!!
            discountedPriceText = findViewById<TextView>(R.id.txtDiscountedPrice)!!
            originalPriceText = findViewById<TextView>(R.id.txtOriginalPrice)!!
            offerLayout = findViewById<LinearLayout>(R.id.offerLayout)!!
            offerLabel = findViewById<TextView>(R.id.lblOffer)!!
            offerText = findViewById<TextView>(R.id.txtOffer)!!
            descriptionLabel = findViewById<TextView>(R.id.lblDescription)!!
            descriptionText = findViewById<TextView>(R.id.txtDescription)!!
            viewPdfLabel = findViewById<TextView>(R.id.lblViewPdf)!!
            termsLabel = findViewById<TextView>(R.id.lblTermMsg)!!
            termsText = findViewById<TextView>(R.id.txtTerms)!!
            backButton.setOnClickListener(this)
            buyCourseButton.setOnClickListener(this)
            viewPdfLabel.setOnClickListener(this)
            // Runs after every view has been bound, because it reads lateinit fields that would
            // otherwise throw.
            applyViewVisibility()
            // Starts with all content hidden so nothing blank or stale shows before the details
            // arrive; onCourseDetailsLoaded then shows each part that has data.
            AppUtils.hideViews(
                buyCourseButton,
                courseImage,
                courseNameText,
                createdByText, customerCountText,
                levelDurationLayout, ratingLayout,
                priceValidityLayout,
                paidFreeText, validityText,
                priceLayout, discountedPriceText, originalPriceText,
                offerLayout, descriptionLabel, descriptionText, viewPdfLabel, termsLabel, termsText
            )
            // Only a non-null, non-empty extra replaces the default, so an empty "courseId"
            // behaves the same as a missing one.
            if (intent.getStringExtra("courseId") != null) {
                if (intent.getStringExtra("courseId") != null && !intent.getStringExtra("courseId").equals("", true))
                    courseId = intent.getStringExtra("courseId")!!
            }
            // Same rule as the course id: a missing or empty "isWorkshop" extra leaves
            // workshopFlag empty, which the later checks treat as a course rather than a workshop.
            if (intent.getStringExtra("isWorkshop") != null) {
                if (intent.getStringExtra("isWorkshop") != null && !intent.getStringExtra("isWorkshop").equals("", true))
                    workshopFlag = intent.getStringExtra("isWorkshop")!!
            }
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Runs on every resume, so the details are fetched again after a return from payment or any
     * other screen. That happens after onCreate has set courseId.
     */
    override fun onPostResume() {
        super.onPostResume()
        // The wait dialog stays up until one of the loaded callbacks calls dismissProgress.
        AppUtils.showWaitDialog(this)
        val repo =
            CourseRepository(this)
        // The listener must be set before enqueue, because CourseDetailsCallback reports to this
        // repository's listener, which routes the response to onCourseDetailsLoaded.
        repo.listener = this
        // The user id falls back to "0" when none is stored. The last argument is sent as an empty
        // string.
        CourseRepository.courseInterface.courseDetails(
            AppConstants.apiKey,
            "application/x-www-form-urlencoded",
            PrefsManager.getInstance().getString("USER_ID", "0"),
            courseId,
            ""
        ).enqueue(CourseDetailsCallback(repo))
    }

    /**
     * Each block below reads one response field and either fills its view and shows it or hides
     * it. Null and empty strings are treated alike. The whole body sits in one try, so an
     * exception in any block skips every later block.
     */
    override fun onCourseDetailsLoaded(courseDetails: CourseDetailsDO) {
        AppUtils.dismissProgress(this)
        try {
            this.courseDetails = courseDetails
            // Selects one of three players. A link that matches the YouTube pattern, for example a
            // youtu.be short link or a youtube.com link with a v= query, goes to the embedded
            // YouTube player. Any other web URL goes to ExoPlayer. Anything else hides both video
            // containers.
            if (courseDetails.demoVideoURL != null && !courseDetails.demoVideoURL.equals("", true)) {
                if (courseDetails.demoVideoURL.equals(
                        "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+",
                        true
                    )
                ) {
                    playYoutubeVideo(courseDetails.demoVideoURL)
                } else if (courseDetails.demoVideoURL.trim()
                        .matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$".toRegex())
                ) {
                    playYoutubeVideo(courseDetails.demoVideoURL)
                } else if (Patterns.WEB_URL.matcher(courseDetails.demoVideoURL).matches()) {
                    playVideo(courseDetails.demoVideoURL)
                } else {
                    AppUtils.hideViews(videoLayout, youtubePlayerView)
                }
            } else {
                AppUtils.hideViews(videoLayout, youtubePlayerView)
            }
            // The cover image appears only when neither video container is visible. playVideo
            // shows videoLayout before returning. playYoutubeVideo shows its view only inside a
            // ready callback, so its visibility at this check depends on when that callback runs.
            if (courseDetails.courseImage != null && !courseDetails.courseImage.equals("", true)) {
                if (videoLayout.visibility != View.VISIBLE && youtubePlayerView.visibility != View.VISIBLE) {
                    AppUtils.showViews(courseImage)
                    AppUtils.loadImageWithOption(this, courseImage, courseDetails.courseImage, true)
                } else {
                    AppUtils.hideViews(courseImage)
                }
            } else {
                AppUtils.hideViews(courseImage)
            }
            if (courseDetails.courseName != null && !courseDetails.courseName.equals("", true)) {
                AppUtils.showViews(courseNameText)
                courseNameText.text = courseDetails.courseName
            } else {
                AppUtils.hideViews(courseNameText)
            }
            // Builds one line from whichever of the two fields are present. With createdBy X and
            // createdOn Y the line reads "Created by X on Y"; with only createdOn it reads
            // "Created on Y"; with neither the line is hidden.
            if ((courseDetails.createdBy != null && !courseDetails.createdBy.equals("", true))
                || (courseDetails.createdOn != null && !courseDetails.createdOn.equals("", true))
            ) {
                AppUtils.showViews(createdByText)
                // The text is cleared before the appends, so a repeat load after a later resume
                // does not add to the previous line.
                createdByText.text = ""
                if (courseDetails.createdBy != null && !courseDetails.createdBy.equals("", true)) {
                    createdByText.append("Created by " + courseDetails.createdBy)
                }
                if (courseDetails.createdOn != null && !courseDetails.createdOn.equals("", true)) {
                    createdByText.append(if (createdByText.text.toString()
                            .equals("", true)
                    ) "Created on ${courseDetails.createdOn}" else " on ${courseDetails.createdOn}")
                }
            } else {
                AppUtils.hideViews(createdByText)
            }
            // A count of "0" is hidden just like a missing one; a count of 12 shows "12 enrolled".
            if (courseDetails.customerCount != null && !courseDetails.customerCount.equals("", true) && !courseDetails.customerCount.equals(
                    "0",
                    true
                )
            ) {
                AppUtils.showViews(customerCountText)
                customerCountText.text = "${courseDetails.customerCount} enrolled"
            } else {
                AppUtils.hideViews(customerCountText)
            }
            AppUtils.showViews(levelDurationLayout)
            // The string resource decides whether duration is shown. "0" shows it, with "--" when
            // either the value or the unit is missing. Any other value removes the duration column
            // and its divider.
            if (resources.getString(R.string.HIDE_COURSE_WORKSHOP_TIME)
                    .equals("0", true)
            ) {
                if ((courseDetails.duration != null) && !courseDetails.duration.equals(
                        "",
                        true
                    ) && courseDetails.durationUnit != null && !courseDetails.durationUnit.equals(
                        "",
                        true
                    )
                ) {
                    durationText.text = "${courseDetails.duration} ${courseDetails.durationUnit}"
                } else {
                    durationText.text = "--"
                }
            } else {
                // Lowers the layout's weightSum to 0.6 so the level and category columns are sized
                // against that smaller total once duration is gone.
                levelDurationLayout.weightSum = 0.6f
                AppUtils.hideViews(durationLayout, divider1)
            }
            if ((courseDetails.courseLevel != null) && !courseDetails.courseLevel.equals("", true)) {
                levelText.text = courseDetails.courseLevel
            } else {
                levelText.text = "--"
            }
            if ((courseDetails.courseCategory != null) && !courseDetails.courseCategory.equals(
                    "",
                    true
                )
            ) {
                categoryText.text = courseDetails.courseCategory
            } else {
                categoryText.text = "--"
            }
            // The symbol is worked out once and used as the prefix for every price line below.
            val currencySymbol = AppUtils.getCurrencySymbol(courseDetails.currencyUnicode)
            // "FRE" shows a free badge and sets no price. "PAD" picks the price to display and to
            // charge. Any other course type leaves both the badge and the price as they were.
            if (courseDetails.courseType != null && courseDetails.courseType.equals("FRE", true)) {
                AppUtils.showViews(priceValidityLayout)
                AppUtils.showViews(paidFreeText)
                if (workshopFlag != null && workshopFlag.equals("1", true)) {
                    paidFreeText.text =
                        "Free " + resources.getString(R.string.workshop_prefix)
                } else {
                    paidFreeText.text =
                        "Free " + resources.getString(R.string.course_prefix)
                }
                paidFreeText.setBackgroundResource(R.drawable.rounded_corners)
                paidFreeText.setPadding(20, 20, 20, 20)
                // The cast works only if the rounded_corners background inflates as a
                // GradientDrawable; otherwise it throws and the catch ends the whole method here.
                val gradientDrawable = paidFreeText.background as GradientDrawable
                gradientDrawable.setColor(Color.parseColor("#42A5F5"))
                paidFreeText.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (courseDetails.courseType != null && courseDetails.courseType.equals(
                    "PAD",
                    true
                )
            ) {
                AppUtils.showViews(priceValidityLayout)
                AppUtils.hideViews(paidFreeText)
                // Price precedence: buyCoursePrice first, then the discounted amount paired with
                // the original amount, then the plain amount. For example, a discounted amount of
                // 400 and an amount of 500 with no buy price show both figures and set price to
                // "400".
                if ((courseDetails.buyCoursePrice != null) && !courseDetails.buyCoursePrice.equals(
                        "",
                        true
                    )
                ) {
                    AppUtils.showViews(priceLayout, discountedPriceText)
                    AppUtils.hideViews(originalPriceText)
                    discountedPriceText.text =
                        "${currencySymbol}${courseDetails.buyCoursePrice}"
                    price = courseDetails.buyCoursePrice
                } else if ((courseDetails.courseDiscountedAmt != null) && !courseDetails.courseDiscountedAmt.equals(
                        "",
                        true
                    ) && (courseDetails.courseAmount != null) && !courseDetails.courseAmount.equals(
                        "",
                        true
                    )
                ) {
                    AppUtils.showViews(priceLayout, discountedPriceText, originalPriceText)
                    discountedPriceText.text =
                        "${currencySymbol}${courseDetails.courseDiscountedAmt}"
                    originalPriceText.text = "${currencySymbol}${courseDetails.courseAmount}"
                    price = courseDetails.courseDiscountedAmt
                } else if ((courseDetails.courseAmount != null) && !courseDetails.courseAmount.equals(
                        "",
                        true
                    )
                ) {
                    AppUtils.showViews(priceLayout, discountedPriceText)
                    AppUtils.hideViews(originalPriceText)
                    discountedPriceText.text = "${currencySymbol}${courseDetails.courseAmount}"
                    price = courseDetails.courseAmount
                } else {
                    AppUtils.hideViews(priceLayout)
                }
            }
            // A buyCourse value of "1" marks the course as already bought and reads
            // buyCourseValidity. Otherwise the general validity field is used.
            if ((courseDetails.buyCourse != null) && courseDetails.buyCourse.equals("1", true)) {
                // For a bought course, an empty validity string means lifetime access, a non-empty
                // one is shown as an end date, and null hides the line.
                if (courseDetails.buyCourseValidity != null && courseDetails.buyCourseValidity.equals(
                        "",
                        true
                    )
                ) {
                    AppUtils.showViews(priceValidityLayout, validityText)
                    validityText.text = "Lifetime Validity"
                    validityText.setTextColor(Color.parseColor("#007AFF"))
                } else if (courseDetails.buyCourseValidity != null && !courseDetails.buyCourseValidity.equals(
                        "",
                        true
                    )
                ) {
                    AppUtils.showViews(priceValidityLayout, validityText)
                    validityText.text =
                        "Valid till " + courseDetails.buyCourseValidity
                    validityText.setTextColor(Color.parseColor("#007AFF"))
                } else {
                    AppUtils.hideViews(validityText)
                }
            } else {
                // For a course not yet bought, a validity of "Lifetime" in any letter case shows
                // "Lifetime Validity", and any other non-empty value is shown after "Valid till".
                if ((courseDetails.validity != null) && !courseDetails.validity.equals("", true)) {
                    AppUtils.showViews(priceValidityLayout, validityText)
                    if ((courseDetails.validity != null) && !courseDetails.validity.equals(
                            "",
                            true
                        ) && courseDetails.validity.equals("Lifetime", true)
                    ) {
                        validityText.text = "Lifetime Validity"
                    } else if ((courseDetails.validity != null) && !courseDetails.validity.equals(
                            "",
                            true
                        )
                    ) {
                        validityText.text =
                            "Valid till " + courseDetails.validity
                    } else {
                        AppUtils.hideViews(validityText)
                    }
                } else {
                    AppUtils.hideViews(validityText)
                }
            }
            if (courseDetails.courseDescription != null && !courseDetails.courseDescription.equals(
                    "",
                    true
                )
            ) {
                AppUtils.showViews(descriptionLabel, descriptionText)
                descriptionText.text = courseDetails.courseDescription
            } else {
                AppUtils.hideViews(descriptionLabel, descriptionText)
            }
            if (courseDetails.pdfUrl != null && !courseDetails.pdfUrl.equals(
                    "",
                    true
                )
            ) {
                // The label shows the raw PDF URL; onClick opens the same URL in the in-app web
                // view.
                AppUtils.showViews(viewPdfLabel)
                viewPdfLabel.text = courseDetails.pdfUrl
            } else {
                AppUtils.hideViews(viewPdfLabel)
            }
            // A course already bought gets no buy button. Otherwise the button text follows the
            // course type, and a type that is neither free nor paid hides the button.
            if ((courseDetails.buyCourse != null) && courseDetails.buyCourse.equals("1", true)) {
                AppUtils.hideViews(buyCourseButton)
            } else {
                AppUtils.showViews(buyCourseButton)
                if (courseDetails.courseType != null && courseDetails.courseType.equals("FRE", true)) {
                    if (workshopFlag != null && workshopFlag.equals("1", true)) {
                        buyCourseButton.text =
                            "Claim " + resources.getString(R.string.workshop_prefix)
                    } else {
                        buyCourseButton.text =
                            "Claim " + resources.getString(R.string.course_prefix)
                    }
                }else if(courseDetails.courseType != null && courseDetails.courseType.equals("PAD", true)){
                    // A paid course still shows its button when payments are off; the text
                    // changes, and onClick then shows an alert instead of sending a buy request.
                    if(AppApplication.isPaymentEnabled){
                        buyCourseButton.text = "Buy Now"
                    }else{
                        buyCourseButton.text = "Payment Disabled"
                    }
                }else {
                    AppUtils.hideViews(buyCourseButton)
                }
            }
            if (courseDetails.termsCondition != null && !courseDetails.termsCondition.equals(
                    "",
                    true
                )
            ) {
                AppUtils.showViews(termsLabel, termsText)
                // Below API 24 only the single-argument form of fromHtml exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    termsText.text = Html.fromHtml(courseDetails.termsCondition.trim(), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    termsText.text = Html.fromHtml(courseDetails.termsCondition.trim())
                }

            } else {
                AppUtils.hideViews(termsLabel, termsText)
            }
            if ((courseDetails.rating != null) && !courseDetails.rating.equals("", true)) {
                AppUtils.showViews(ratingLayout)
                // toFloat throws on a non-numeric rating, and the catch then skips the offer and
                // memberships steps that follow.
                ratingBar.rating = courseDetails.rating.toFloat()
            } else {
                AppUtils.hideViews(ratingLayout)
            }
            if (courseDetails.offer != null && !courseDetails.offer.equals(
                    "",
                    true
                )
            ) {
                AppUtils.showViews(offerLayout)
                offerText.text = courseDetails.offer
            } else {
                AppUtils.hideViews(offerLayout)
            }
            // Runs last, so when memberships are enabled and the app is not the excluded package,
            // its show/hide choice for the price area and the buy button replaces every decision
            // made above, including the already-bought check.
            if (AppApplication.showMembershipsForCourses && !AppApplication.packageName
                    .equals("com.example.partnerapp", true)
            ) {
                if (AppApplication.hidePurchaseOptions) {
                    AppUtils.hideViews(priceValidityLayout, buyCourseButton)
                } else {
                    AppUtils.showViews(priceValidityLayout, buyCourseButton)
                    if (courseDetails.courseType != null && courseDetails.courseType.equals(
                            "FRE",
                            true
                        )
                    ) {
                        if (workshopFlag != null && workshopFlag.equals("1", true)) {
                            buyCourseButton.text =
                                "Claim " + resources.getString(R.string.workshop_prefix)
                        } else {
                            buyCourseButton.text =
                                "Claim " + resources.getString(R.string.course_prefix)
                        }
                    }else if(courseDetails.courseType != null && courseDetails.courseType.equals("PAD", true)){
                        if(AppApplication.isPaymentEnabled){
                            buyCourseButton.text = "Buy Now"
                        }else{
                            buyCourseButton.text = "Payment Disabled"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Shows the native video area in place of the cover image and attaches a new ExoPlayer to the
     * PlayerView. Errors are only logged.
     */
    fun playVideo(videoUrl: String?) {
        try {
            AppUtils.hideViews(courseImage)
            AppUtils.showViews(videoView, videoLayout)
            val trackSelector = DefaultTrackSelector(this)
            val loadControl = DefaultLoadControl()
            // Releases any player left over from an earlier call before a new one is attached, so
            // repeated loads on resume do not keep old players alive.
            videoView.player?.release()
            val player: SimpleExoPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
            videoView.player = player
            // Asks the player to play as soon as it is ready, with no user tap.
            player.playWhenReady = true
            val dataSourceFactory =
                DefaultDataSourceFactory(this, Util.getUserAgent(this, "VideoPlayer"))
            // A progressive source serves single-file media over HTTP; the default extractors
            // detect the container format from the stream.
            val videosource =
                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
            // The true flag resets the playback position to the start of the new source.
            player.setMediaSource(videosource, true)
            player.addListener(object : Player.Listener {
                override fun onTimelineChanged(
                    timeline: Timeline,
                    reason: Int
                ) {
                }

                override fun onTracksChanged(tracks: Tracks) {
                }

                override fun onLoadingChanged(isLoading: Boolean) {}
                // Of all the listener methods, only this one acts; the others are empty.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Show the buffer indicator only while the player is buffering
                    if (playbackState == Player.STATE_BUFFERING) {
                        bufferView.animate()
                        bufferView.visibility = View.VISIBLE
                    } else {
                        bufferView.clearAnimation()
                        bufferView.visibility = View.GONE
                    }
                }

                override fun onRepeatModeChanged(repeatMode: Int) {}
                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                override fun onPlayerError(error: PlaybackException) {}
                override fun onPositionDiscontinuity(reason: Int) {}

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * Extracts the video id, then loads it when the embedded player is ready. A fullscreen
     * listener is added on each ready callback, so repeated calls on resume add further listeners.
     */
    fun playYoutubeVideo(youtubeUrl: String) {
        try {
            // Spaces and control characters (code points up to the space character) are trimmed
            // before the id is extracted.
            val youtubeId = AppUtils.extractYoutubeId(youtubeUrl.trim { it <= ' ' })
            youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    // The view is revealed and the cover image hidden only for a non-null,
                    // non-empty id; loadVideo is called in either case.
                    if (youtubeId != null && !youtubeId.equals("", true)) {
                        AppUtils.hideViews(courseImage)
                        AppUtils.showViews(youtubePlayerView)
                    }
                    youTubePlayer.loadVideo(youtubeId, 0f)
                    try {
                        youtubePlayerView.addFullScreenListener(CourseDetailsFullscreenListener(this@CourseDetailsActivity))
                    } catch (e: Exception) {
                        AppLog.logError(e.localizedMessage)
                    }
                }
            })
            // Every method of this listener is empty; it is attached but takes no action on player
            // events.
            youtubePlayerView.addYouTubePlayerListener(object : YouTubePlayerListener {
                override fun onReady(@NonNull youTubePlayer: YouTubePlayer) {
                }

                override fun onStateChange(
                    @NonNull youTubePlayer: YouTubePlayer,
                    @NonNull playbackState: PlayerConstants.PlayerState
                ) {
                }

                override fun onPlaybackQualityChange(
                    @NonNull youTubePlayer: YouTubePlayer,
                    @NonNull playbackQuality: PlayerConstants.PlaybackQuality
                ) {
                }

                override fun onPlaybackRateChange(
                    @NonNull youTubePlayer: YouTubePlayer,
                    @NonNull playbackRate: PlayerConstants.PlaybackRate
                ) {
                }

                override fun onError(
                    @NonNull youTubePlayer: YouTubePlayer,
                    @NonNull error: PlayerConstants.PlayerError
                ) {
                }

                override fun onCurrentSecond(
                    @NonNull youTubePlayer: YouTubePlayer,
                    second: Float
                ) {
                }

                override fun onVideoDuration(
                    @NonNull youTubePlayer: YouTubePlayer,
                    duration: Float
                ) {
                }

                override fun onVideoLoadedFraction(
                    @NonNull youTubePlayer: YouTubePlayer,
                    loadedFraction: Float
                ) {
                }

                override fun onVideoId(
                    @NonNull youTubePlayer: YouTubePlayer,
                    videoId: String
                ) {
                }

                override fun onApiChange(@NonNull youTubePlayer: YouTubePlayer) {}
            })
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }


    /**
     * Despite its name, this only applies typefaces. paidFreeText is given the regular font first
     * and then the semi-bold one, and the later call wins.
     */
    fun applyViewVisibility() {
        AppUtils.setBoldFont(this, buyCourseButton, courseNameText)
        AppUtils.setRegularFont(
            this,
            durationText,
            levelText,
            paidFreeText,
            validityText,
            discountedPriceText,
            originalPriceText,
            offerText,
            descriptionText,
            categoryText
        )
        AppUtils.setSemiBoldFont(
            this,
            offerLabel,
            descriptionLabel,
            ratingLabel,
            paidFreeText,
            termsLabel
        )
        AppUtils.setLightFont(
            this,
            createdByText,
            customerCountText,
            durationLabel,
            levelLabel,
            categoryLabel,
            termsText
        )
    }

    /**
     * Handles a result only when the result code is 777 (the centre's payment screen) or 7777 (the
     * Stripe screen). The data intent is assumed to be present then. A status of 1 means success;
     * a missing status reads as 0 and is shown as a failure.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment screen is started with request code 777 in onBuyCourseLoaded.
        if (resultCode == 777 || resultCode == 7777) {
            val transactionStatus = data!!.getIntExtra("status", 0)
            // On success, both the DONE button and the extra click listener open the lessons for
            // this course and finish this screen, so the back button does not return to the
            // purchase page.
            if (transactionStatus == 1) {
                AppUtils.showPaymentDialogSimple(
                    this,
                    R.drawable.payment_success,
                    "THANK YOU!!!",
                    "Your transaction was successful.",
                    "DONE",
                    View.OnClickListener {
                        AppUtils.dialog.dismiss()
                        val intent =
                            Intent(
                                this@CourseDetailsActivity,
                                LessonsActivity::class.java
                            )
                        intent.putExtra("courseId", courseId)
                        intent.putExtra("isWorkshop", workshopFlag)
                        startActivity(intent)
                        finish()
                    },
                    View.OnClickListener { AppUtils.dialog.dismiss() },
                    DialogInterface.OnDismissListener { dialogInterface -> },
                    transactionStatus,
                    View.OnClickListener { v ->
                        val intent =
                            Intent(
                                this@CourseDetailsActivity,
                                LessonsActivity::class.java
                            )
                        intent.putExtra("courseId", courseId)
                        intent.putExtra("isWorkshop", workshopFlag)
                        startActivity(intent)
                        finish()
                    })
            } else {
                // On failure, RETRY only closes the dialog; the user has to tap the buy button
                // again to start a new purchase.
                AppUtils.showPaymentDialogSimple(
                    this,
                    R.drawable.payment_error,
                    "OOPS!!!",
                    "Your transaction failed.",
                    "RETRY",
                    View.OnClickListener { AppUtils.dialog.dismiss() },
                    View.OnClickListener { AppUtils.dialog.dismiss() },
                    DialogInterface.OnDismissListener { dialogInterface -> },
                    transactionStatus,
                    View.OnClickListener { v -> })
            }
        }
    }

    /**
     * The parent call is made first and starts finishing the activity; then playback is paused and
     * the YouTube view leaves fullscreen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The cast holds because playVideo is the only place a player is attached, and it always
        // builds a SimpleExoPlayer.
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).playWhenReady = false
        }
        if (youtubePlayerView.isFullScreen()) youtubePlayerView.exitFullScreen()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backBtn -> finish()
            R.id.btnBuyCourse -> {
                // The same condition as the last block of onCourseDetailsLoaded, so when the
                // button reads as a memberships entry point it opens the memberships list for the
                // configured trainer.
                if (AppApplication.showMembershipsForCourses && !AppApplication.packageName
                        .equals("com.example.partnerapp", true)
                ) {
                    val buyCourseIntent =
                        Intent(
                            this@CourseDetailsActivity,
                            FCMembershipsActivity::class.java
                        )
                    buyCourseIntent.putExtra("trainerId", AppApplication.otTrainerId)
                    buyCourseIntent.putExtra("categoryId", "")
                    buyCourseIntent.putExtra("from", "Settings")
                    startActivity(buyCourseIntent)
                } else {
                    // A paid course with payments disabled stops at an alert and sends no request;
                    // a free course or an enabled paid course sends the buy request.
                    if(courseDetails.courseType !=null && courseDetails.courseType.equals("PAD",true) && AppApplication.isPaymentEnabled == false){
                        AppUtils.showAlert(this,"Contact your fitness center for more info on online payments","Online Payments Disabled")
                        return
                    }else{
                        AppUtils.showWaitDialog(this)
                        val repo =
                            CourseRepository(this)
                        // Set before enqueue so BuyCourseCallback's answer reaches
                        // onBuyCourseLoaded.
                        repo.listener = this
                        CourseRepository.courseInterface.buyCourse(
                            AppConstants.apiKey,
                            "application/x-www-form-urlencoded",
                            PrefsManager.getInstance().getString("USER_ID", "0"),
                            courseId
                        ).enqueue(BuyCourseCallback(repo))
                    }
                }
            }
            // The label is visible only when pdfUrl is non-empty, so the web view always receives
            // a URL.
            R.id.lblViewPdf -> startActivity(
                Intent(
                    this@CourseDetailsActivity,
                    ArcWebViewActivity::class.java
                ).putExtra("url", courseDetails.pdfUrl)
            )
        }
    }

    /**
     * Decides between direct access and payment. A paymentGateway value that is present and not
     * "1" means no payment is needed, and the lessons open at once. A value of "1", or a missing
     * one, starts a payment screen.
     */
    override fun onBuyCourseLoaded(buyCourseDO: BuyCourseDO) {
        AppUtils.dismissProgress(this)
        try {
            if (buyCourseDO.paymentGateway != null && !buyCourseDO.paymentGateway.equals(
                    "1",
                    true
                )
            ) {
                val intent = Intent(this@CourseDetailsActivity, LessonsActivity::class.java)
                intent.putExtra("courseId", courseId)
                intent.putExtra("isWorkshop", workshopFlag)
                startActivity(intent)
                finish()
            } else {
                var intent: Intent? = null
                // A gateway name of "STRIPE" in any letter case selects the Stripe screen; any
                // other name, or none, uses the generic payment screen.
                if (buyCourseDO.gatewayName != null && !buyCourseDO.gatewayName.equals("", true)) {
                    if (buyCourseDO.gatewayName.equals("STRIPE", true)) {
                        intent = Intent(this, YdlStripeCourseActivity::class.java)
                    } else {
                        intent = Intent(this, PaymentActivity::class.java)
                    }
                } else {
                    intent = Intent(this, PaymentActivity::class.java)
                }
                // Transaction data comes from the buy response, while the description and price
                // come from the earlier details response, so onCourseDetailsLoaded must have run
                // first.
                intent.putExtra("gatewayKey", buyCourseDO.gatewayKey)
                intent.putExtra("transactionId", buyCourseDO.transactionId)
                intent.putExtra("transactionNo", buyCourseDO.transactionNo)
                intent.putExtra("courseId", courseId)
                intent.putExtra("description", courseDetails.courseName)
                intent.putExtra("price", price)
                intent.putExtra("currencyName", buyCourseDO.currencyName)
                intent.putExtra("currencyUnicode", buyCourseDO.currencyUnicode)
                // onActivityResult handles the answer, which it checks by result code rather than
                // by this request code.
                startActivityForResult(intent, 777)
            }
        } catch (e: Exception) {
            AppLog.logError(e.localizedMessage)
        }
    }

    /**
     * The remaining repository callbacks do nothing on this screen.
     */
    override fun onError(error: String) {}
    override fun onCourseListLoaded(courseListDO: CourseListDO) {}
    override fun onAttendanceAdded(brdo: BaseResponseDO) {}
    override fun onPaymentStatusLoaded(paymentStatusDO: PaymentStatusDO) {}
    override fun onProgramListLoaded(cldo: ProgramListDO) {}
    override fun onCourseLessonsLoaded(cldo: CourseLessionsDO) {}
    override fun onCourseResultsLoaded(cldo: CourseResultsListDO) {}
    override fun onExamQuestionsLoaded(cldo: CourseExamQuestionsListDO) {}
    override fun onExamResultLoaded(cldo: CustomerExamResultDO) {}
    /**
     * Frees the ExoPlayer's decoders and network resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).release()
        }
    }

    /**
     * Stops playback when the screen leaves the foreground; playback does not restart by itself on
     * resume.
     */
    override fun onPause() {
        super.onPause()
        if (videoView.player != null) {
            (videoView.player as SimpleExoPlayer).playWhenReady = false
        }
    }

    companion object {
        const val placeholderId = 0
    }
}
