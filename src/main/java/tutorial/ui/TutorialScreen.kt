/*
 * Renders a paged tutorial from a TutorialConfiguration. tutorialContent holds the pager state and
 * a full-screen flag, and draws one tutorialPage per content item with a dots indicator and top
 * back and close buttons layered over the pager. All page moves go through one goToPage lambda, so
 * the dots, the back icon, system back and each page's CTA share one rule: stepping past either
 * end of the list calls onClose. A page's video player sets the full-screen flag. Every page reads
 * it back to place its video and padding, and the container reads it to hide its overlays.
 */
package tutorial.ui

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.AppButton
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem
import image.ImageOrPlaceholder
import kotlinx.coroutines.launch
import modifiers.simpleClickable
import androidx.lifecycle.viewmodel.compose.viewModel as koinViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import video.Player
import viewmodel.TutorialViewModel

/**
 * Horizontal padding in dp shared by the page texts and buttons; it is stored as a Float and
 * turned into dp at each use.
 */
val screenPadding = 32f

/**
 * Draws one image per page and tints only the one whose index equals activeIndex; tapping dot i
 * passes i to onClick. A size of zero draws an empty row, and an activeIndex outside 0 until size
 * leaves every dot inactive.
 */
@Composable
fun dotsIndicator(size: Int, activeIndex: Int, activeDotColor: Color, inactiveDotColor: Color, modifier: Modifier, onClick: (Int) -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until size) {
            Image(
                painter = painterResource(2131231323),
                contentDescription = null,
                modifier = Modifier.size(11.dp).clickable { onClick(i) },
                colorFilter = ColorFilter.tint(if (activeIndex == i) activeDotColor else inactiveDotColor)
            )
        }
    }
}

/**
 * Lays out one item: an optional cropped image filling the page, a bottom panel holding the
 * header, description and buttons, and an optional video player on top. onBackgroundTap is read as
 * the current full-screen flag, and isVisible is true only for the pager's current page.
 */
@Composable
fun tutorialPage(config: TutorialConfiguration, item: TutorialItem, isVisible: Boolean, onBackgroundTap: () -> Boolean, modifier: Modifier, onSecondaryTap: (Boolean) -> Unit, onSecondaryAction: () -> Unit, onAction: (TutorialItem) -> Unit) {
    // Without an image the page uses the theme background; with one the box stays transparent so
    // the image shows through.
    val DefaultColor = if (item.imageUrl == null) LocalAppColors.current.background else Color.Transparent
    Box(modifier.background(DefaultColor)) {
        if (item.imageUrl != null) {
            ImageOrPlaceholder(
                imageUrl = item.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The panel is aligned to the bottom, so longer text makes it grow upwards over the image;
        // only its top corners are rounded.
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(
                Color(config.backgroundColor),
                RoundedCornerShape(topStart = config.backgroundRadius.dp, topEnd = config.backgroundRadius.dp)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = item.header,
                modifier = Modifier.padding(start = screenPadding.dp, top = 43.dp, end = screenPadding.dp),
                color = Color(config.headerColor),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )

            Text(
                text = item.description,
                modifier = Modifier.padding(start = screenPadding.dp, top = 11.dp, end = screenPadding.dp),
                color = Color(config.descriptionColor),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
            )

            // Null, empty or whitespace-only text hides this button; clicking it hands the whole
            // item to onAction and does not move the pager.
            val hasActionButton = !item.actionButtonText.isNullOrBlank()
            if (hasActionButton) {
                actionButton(
                    text = item.actionButtonText, onClick = { onAction(item) }, containerColor = Color(config.buttonBackgroundColor), contentColor = Color(config.buttonTextColor), shape = RoundedCornerShape(config.buttonRadius.dp), modifier = Modifier.padding(start = screenPadding.dp, top = 24.dp, end = screenPadding.dp).fillMaxWidth()
                )
            }

            // With an action button present, the CTA switches to the theme colours
            val ctaBackgroundColor = if (hasActionButton) LocalAppColors.current.secondary else Color(config.buttonBackgroundColor)
            val ctaTextColor = if (hasActionButton) LocalAppColors.current.onSecondary else Color(config.buttonTextColor)
            // The CTA is always shown and advances the pager through onSecondaryAction. Its bottom
            // padding is 86 dp when not full screen, which keeps it above the dots drawn 28 dp
            // from the bottom, and 47 dp in full screen, where the dots are hidden.
            actionButton(
                text = item.ctaButton, onClick = onSecondaryAction, containerColor = ctaBackgroundColor, contentColor = ctaTextColor, shape = RoundedCornerShape(config.buttonRadius.dp), modifier = Modifier.padding(start = screenPadding.dp, top = 24.dp, end = screenPadding.dp, bottom = if (!onBackgroundTap()) 86.dp else 47.dp).fillMaxWidth(), border = BorderStroke(1.dp, ctaTextColor)
            )
        }
        // Pages without a videoId get no player. When not full screen the player is pushed down by
        // a third of the screen height: for example, an 800 dp screen gives (800 * 0.33).toInt() =
        // 264 dp. In full screen the offset is 0.
        item.videoId?.let { videoId ->
            val height = if (!onBackgroundTap()) (LocalConfiguration.current.screenHeightDp * 0.33f).toInt() else 0
            Player(
                videoId = videoId,
                modifier = Modifier.fillMaxWidth().padding(top = height.dp),
                onClick = onSecondaryTap,
                hasVideo = !isVisible
            )
        }
    }
}

/**
 * Places ScreenContent in a full-size Scaffold with a white container.
 */
@Composable
fun tutorialScreen(inbox: TutorialScreenArgs, viewModel: TutorialViewModel = koinViewModel(), onClose: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.White
    ) {
        ScreenContent(inbox, viewModel, onClose)
    }
}

@Composable
fun tutorialContent(configuration: TutorialConfiguration, onClose: () -> Unit, onSecondaryTap: (Boolean) -> Unit, onAction: (TutorialItem) -> Unit, modifier: Modifier) {
    val contentList = configuration.contentList
    // An empty list calls onClose and returns before any pager state is created, so nothing is
    // drawn.
    if (contentList.isEmpty()) {
        onClose()
        return
    }
    val pagerState = rememberPagerState { contentList.size }
    val scope = rememberCoroutineScope()
    // Moving outside the list of pages closes the tutorial
    val goToPage: (Int, Boolean) -> Unit = { page, animate ->
        if (page !in contentList.indices) {
            onClose()
        } else {
            scope.launch {
                if (animate) pagerState.animateScrollToPage(page) else pagerState.scrollToPage(page)
            }
        }
    }
    // Next and previous are counted from the pager's current page. With 3 pages, next on page 2
    // asks for page 3, which is outside 0..2 and closes the tutorial. Previous on page 0 asks for
    // -1, which also closes it.
    val onNext = { goToPage(pagerState.currentPage + 1, true) }
    val onPrevious = { goToPage(pagerState.currentPage - 1, true) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onNext() }
    // Shared by all pages. It uses remember rather than rememberSaveable, so it resets to false
    // when this composition is recreated.
    val isFullScreen = remember { mutableStateOf(false) }
    // System back is always intercepted and steps back one page, so on the first page it closes
    // the tutorial rather than reaching other back handlers.
    BackHandler(enabled = true) { onPrevious() }
    Box(modifier) {
        Column {
            // The pager takes the column's remaining height. beyondViewportPageCount = 4 keeps up
            // to four pages on each side of the visible one composed, so their images and players
            // stay alive while swiping.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f, true).fillMaxSize(),
                beyondViewportPageCount = 4,
                userScrollEnabled = true
            ) { page ->
                tutorialPage(
                    config = configuration,
                    item = contentList[page],
                    isVisible = pagerState.currentPage == page,
                    onBackgroundTap = { isFullScreen.value },
                    modifier = Modifier.fillMaxSize(),
                    onSecondaryTap = { fullScreen ->
                        isFullScreen.value = fullScreen
                        onSecondaryTap(fullScreen)
                    },
                    onSecondaryAction = { goToPage(page + 1, true) },
                    onAction = onAction
                )
            }
        }
        // In full screen both overlays are hidden, leaving only the pager.
        if (!isFullScreen.value) {
            dotsIndicator(
                contentList.size,
                pagerState.currentPage,
                Color(configuration.dotsActiveColor),
                Color(configuration.dotsNotActiveColor),
                Modifier.align(Alignment.BottomCenter).padding(bottom = 28.dp).fillMaxWidth(),
                { goToPage(it, true) }
            )
        }
        if (!isFullScreen.value) {
            // The back icon appears only after the first page, though system back still closes the
            // tutorial on page 0. The close icon follows hideCloseButton.
            topButtons(
                Color(configuration.topButtonsColor),
                pagerState.currentPage > 0,
                !configuration.hideCloseButton,
                { onPrevious() },
                { onClose() }
            )
        }
    }
}

/**
 * Places the back and close icons in the top corners of the enclosing Box, tinted with color. Each
 * has 20 dp of padding before the click handler and 8 dp after it, so the touch area reaches 8 dp
 * past the icon.
 */
@Composable
fun BoxScope.topButtons(color: Color, showBack: Boolean, showClose: Boolean, onBack: () -> Unit, onClose: () -> Unit) {
    if (showBack) {
        Image(
            painter = painterResource(2131231307),
            contentDescription = stringResource(2132083814),
            modifier = Modifier.align(Alignment.TopStart).padding(start = 20.dp, top = 20.dp).simpleClickable(false) { onBack() }.padding(8.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
    if (showClose) {
        Image(
            painter = painterResource(2131231328),
            contentDescription = stringResource(2132083807),
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 20.dp, end = 20.dp).simpleClickable(false) { onClose() }.padding(8.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

/**
 * Forwards to AppButton and adds a border only when one is given. The border uses the button's own
 * shape, so its outline follows the rounded corners, and it is chained after the caller's
 * modifier.
 */
@Composable
fun actionButton(text: String, onClick: () -> Unit, containerColor: Color, contentColor: Color, shape: RoundedCornerShape, modifier: Modifier, border: BorderStroke? = null) {
    var borderModifier: Modifier = Modifier
    if (border != null) {
        borderModifier = Modifier.border(border.width, border.brush, shape)
    }
    AppButton(text, containerColor, contentColor, onClick, modifier.then(borderModifier), containerColor, shape)
}
