/*
 * Renders the artist or team details screen in Jetpack Compose. The screen object collects the
 * view model's state and passes UI a set of callbacks; UI shows a loading scaffold until the
 * artist is loaded, and Loaded then crossfades between the scrolling content and a full-screen
 * bio. ArtistContent stacks a blurred backdrop, a LazyColumn of sections and an overlaid toolbar;
 * the backdrop and toolbar both depend on the header's measured height and scroll progress.
 * Navigation goes through lambdas that run against an injected ArtistDetailsDirections and return
 * a Nav, and a sort change sends an event and then refreshes the paged events.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.belrelia.sdk.events.EventPreviewProvider as AXSEventPreviewProvider
import com.belrelia.sdk.events.R
import com.belrelia.sdk.events.ui.shared.DetailsScreenToolbar
import com.belrelia.sdk.events.ui.shared.DetailsScreenToolbarDefaults
import com.belrelia.sdk.events.ui.shared.PerformerEventCard
import com.belrelia.sdk.events.ui.shared.UpcomingEventCard
import com.belrelia.sdk.events.ui.shared.rememberHeaderScrollProgress
import com.belrelia.sdk.events.utils.AxsBlurredImage
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSFanClub
import com.belrelia.sdk.shared.models.AXSMediaLink
import com.belrelia.sdk.shared.models.AXSMediaType
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.utils.launchShareIntent
import androidx.compose.ui.platform.LocalContext
import org.koin.compose.koinInject
import com.belrelia.sdk.ui.modifiers.shimmer
import com.belrelia.sdk.ui.providers.LocalBottomSheet
import com.belrelia.sdk.ui.providers.LocalDefaultImageProvider
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.widgets.custom.AxsExpandableWebView
import com.belrelia.sdk.ui.widgets.custom.AxsStaticWebView
import com.belrelia.sdk.ui.widgets.inputs.AxsRadioButton
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * A pill-shaped outlined button: RoundedCornerShape(50) is a percentage, so the ends are fully
 * round. The container is transparent, and onBackground colours both the border and the content.
 * It is used here only for the sign-in prompt.
 */
@Composable
private fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.onBackground),
        colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, MaterialTheme.colorScheme.onBackground),
    ) {
        Text(text)
    }
}

/**
 * The Box draws its children in order: the blurred backdrop first, then the list, then the toolbar
 * on top. headerHeight starts at 0.dp, so the backdrop has no height until the header item is
 * measured and its onSizeChanged writes the real height. The same height feeds
 * rememberHeaderScrollProgress.
 */
@Composable
private fun ArtistContent(
    state: ArtistDetailsContract.State,
    artistState: AxsLoadable.Loaded<AXSArtist>,
    sendEvent: (ArtistDetailsContract.Event) -> Unit,
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit,
    share: (AXSArtist) -> Unit,
    openFullBio: () -> Unit,
) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        val headerHeight = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        val listState = rememberLazyListState()
        val isTeam by state.isTeam.collectAsState(false)
        // Only teams use a dedicated background image; otherwise the performer image is shown blurred
        val backgroundUrl = artistState.data.media.takeIf { isTeam }
            ?.firstOrNull { it.type == AXSMediaType.Type.Background }
            ?.url
        val sortOrder by state.sortOrder.collectAsState(AXSSortOrder.Date)
        // The backdrop uses the team Background image if there is one, and otherwise the first
        // Performer image. The blur argument is 30 only when backgroundUrl is null; otherwise
        // takeIf yields null. For example, a team with Background media gets an unblurred
        // backdrop, while a non-team artist always gets its performer image blurred. The
        // provider's default image is passed as the last argument.
        AxsBlurredImage(
            backgroundUrl ?: artistState.data.media.firstOrNull { it.type == AXSMediaType.Type.Performer }?.url,
            Modifier.fillMaxWidth().height(headerHeight.value),
            30.takeIf { backgroundUrl == null },
            ContentScale.Crop,
            painterResource(LocalDefaultImageProvider.current.getDefaultImage(artistState.data)),
        )
        // This one progress value drives both the header's fade in ArtistHeader and the toolbar
        // below, so the two stay in step with the same scroll position.
        val headerScrollProgress = rememberHeaderScrollProgress(listState, headerHeight)
        // The paging items are collected here, outside the list, because both the item rows and
        // the refresh load state that chooses placeholders are read from them below.
        val events = state.allEvents.collectAsLazyPagingItems()
        val allEventsCount by state.allEventsCount.collectAsState(0)
        val isSports by state.isSports.collectAsState(false)
        val videos by state.videos.collectAsState(emptyList())
        val similarArtists by state.similarArtists.collectAsState(emptyList())
        val isAuthorized by state.isAuthorized.collectAsState(false)
        val bottomSheet = LocalBottomSheet.current

        // Item order sets the screen order: header, upcoming events, all events, sign-in prompt,
        // bio, separator block, fan clubs, videos, similar artists. Each content call adds one
        // item; allEvents adds several.
        LazyColumn(Modifier.fillMaxSize(), listState) {
            item {
                ArtistHeader(
                    artistState.data,
                    headerScrollProgress,
                    Modifier.onSizeChanged { headerHeight.value = with(density) { it.height.toDp() } },
                )
            }
            content {
                val upcomingEvents by state.upcomingEvents.collectAsState(emptyList())
                // Inside navigate's lambda the receiver is ArtistDetailsDirections, so
                // event(selected) resolves to that type's member.
                UpcomingEvents(upcomingEvents, isSports) { selected -> navigate { event(selected) } }
            }
            // A sort callback is passed only when state.sortSupported is true. With null,
            // allEvents leaves out the sort control entirely.
            allEvents(
                events,
                allEventsCount,
                isSports,
                events.loadState.refresh == LoadState.Loading,
                if (state.sortSupported) {
                    {
                        // The order matters: sendEvent first tells the model the new order, then
                        // events.refresh() reloads the paged list, and then the sheet is hidden.
                        // The modal marks the order read from state.sortOrder as the current one.
                        bottomSheet.show {
                            SortModal(AXSSortOrder.entries, sortOrder) { order ->
                                sendEvent(ArtistDetailsContract.Event.ChangeSortOrder(order))
                                events.refresh()
                                bottomSheet.hide()
                            }
                        }
                    }
                } else {
                    null
                },
            ) { selected -> navigate { event(selected) } }
            // The sign-in button is added as a list item only when the user is not authorized.
            content(!isAuthorized) {
                ActionButton(
                    stringResource(R.string.artist_details_sign_in),
                    { navigate { signIn() } },
                    Modifier.padding(16.dp),
                )
            }
            content {
                // The genre label starts as an empty string; orEmpty then turns a null emission
                // into "", and BioItem hides blank values.
                val genre by state.genreLabel.collectAsState("")
                ArtistBio(
                    artistState.data,
                    isTeam,
                    isSports,
                    genre.orEmpty(),
                    Modifier.padding(16.dp),
                    openFullBio,
                ) { link -> navigate { url(link) } }
            }
            // Because && binds tighter than ||, this reads as: fan clubs, or videos, or (not a
            // team and similar artists). So the spacer block appears exactly when at least one of
            // the three sections below will draw something. For a team with only similar artists
            // it is skipped.
            content(
                artistState.data.fanClubs.isNotEmpty() ||
                    videos.isNotEmpty() ||
                    !isTeam && similarArtists.isNotEmpty(),
            ) {
                Spacer(Modifier.height(24.dp))
                ComposableSingletons.ArtistDetailsScreenKt.lambda_1()
            }
            // FanClubs and Videos are always added as list items, but they draw nothing inside
            // when their lists are empty.
            content {
                FanClubs(artistState.data.fanClubs, navigate)
            }
            content {
                Videos(videos) { link -> navigate { url(link) } }
            }
            // Similar artists are left out for teams, which matches the !isTeam term in the
            // separator condition above.
            content(!isTeam) {
                SimilarArtists(similarArtists, navigate)
            }
        }

        // The toolbar is drawn last in the Box, so it sits above the list. Close navigates with
        // close(), and share receives the loaded artist.
        DetailsScreenToolbar(
            headerScrollProgress,
            false,
            false,
            MaterialTheme.colorScheme.onBackground,
            MaterialTheme.colorScheme.onBackground,
            { navigate { close() } },
            { share(artistState.data) },
        ) {
            Text(artistState.data.title, style = MaterialTheme.typography.headlineLarge)
        }
    }
}

/**
 * The titled overload wraps the title in a horizontally padded SubsectionHeader and then delegates
 * to the header-slot overload.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Section(
        header = { SubsectionHeader(title, Modifier.padding(horizontal = 16.dp)) },
        content = content,
    )
}

/**
 * A section puts 24dp between the header and the content and 40dp after the content. Its
 * background is the screen background, so the blurred backdrop does not show through the section.
 */
@Composable
private fun Section(
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(Modifier.background(MaterialTheme.colorScheme.background)) {
        header()
        Spacer(Modifier.height(24.dp))
        content()
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * matchParentSize makes the gradient cover exactly the header's bounds. The gradient fades from
 * 60% to full background alpha over the blurred backdrop.
 */
@Composable
private fun ArtistHeader(
    artist: AXSArtist,
    headerScrollProgress: State<Float>,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0f to MaterialTheme.colorScheme.background.copy(alpha = 0.6f),
                        1f to MaterialTheme.colorScheme.background,
                    ),
                ),
        )
        // The top padding leaves room for the toolbar's animation height. For the alpha, a
        // progress of 0 gives 1, 0.5 gives 0.4, and about 0.834 or more gives 0 after coerceIn.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = DetailsScreenToolbarDefaults.ToolbarAnimationHeight)
                // Fades out slightly faster than the toolbar scrolls in
                .alpha((1 - headerScrollProgress.value * 1.2f).coerceIn(0f, 1f)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the first Performer media item is used. The provider's default image is the
            // error painter for AsyncImage.
            val performerImage = artist.media.firstOrNull { it.type == AXSMediaType.Type.Performer }
            AsyncImage(
                model = performerImage?.url,
                contentDescription = "",
                modifier = Modifier
                    .size(200.dp)
                    .clip(MaterialTheme.shapes.small)
                    .testTag("PerformersImage"),
                error = painterResource(LocalDefaultImageProvider.current.getDefaultImage(artist)),
                contentScale = ContentScale.Fit,
            )
            // Long titles are centred and cut with an ellipsis after three lines.
            Text(
                artist.title,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("PerformersName"),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.displayLarge,
            )
        }
    }
}

/**
 * The bio is shown only when artist.bio is non-null. openFullBio is what Loaded uses to switch to
 * ArtistBioModal. For social links, only the first link of each type is drawn, in the fixed order
 * Facebook, Instagram, Twitter, and any missing type is skipped.
 */
@Composable
private fun ArtistBio(
    artist: AXSArtist,
    isTeam: Boolean,
    isSports: Boolean,
    genre: String,
    modifier: Modifier = Modifier,
    openFullBio: () -> Unit = {},
    openUrl: (String) -> Unit = {},
) {
    Surface(modifier, MaterialTheme.shapes.small) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            BioDetails(artist, isTeam, isSports, genre)
            val bio = artist.bio
            if (bio != null) {
                AxsExpandableWebView(
                    bio,
                    Modifier.padding(top = 24.dp),
                    3,
                    MaterialTheme.colorScheme.onBackground,
                    MaterialTheme.colorScheme.secondary,
                    openFullBio,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                artist.links.find { it.type == AXSMediaLink.Type.Facebook }?.let { facebook ->
                    SocialLink(facebook, painterResource(R.drawable.ic_link_fb), openUrl)
                }
                artist.links.find { it.type == AXSMediaLink.Type.Instagram }?.let { instagram ->
                    SocialLink(instagram, painterResource(R.drawable.ic_link_instagram), openUrl)
                }
                artist.links.find { it.type == AXSMediaLink.Type.Twitter }?.let { twitter ->
                    SocialLink(twitter, painterResource(R.drawable.ic_link_twitter), openUrl)
                }
            }
        }
    }
}

/**
 * This shows the whole bio in a static web view, with a null bio shown as an empty string. onClose
 * resets showFullBio in Loaded, which crossfades back to the content.
 */
@Composable
private fun ArtistBioModal(
    artist: AXSArtist,
    onClose: () -> Unit = {},
) {
    ToolbarScreenLayout(
        stringResource(R.string.artist_details_modal_details_title, artist.title),
        true,
        onCloseClick = onClose,
    ) {
        AxsStaticWebView(
            artist.bio.orEmpty(),
            Modifier.fillMaxSize().padding(16.dp),
            textColor = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/**
 * Labels switch to team wording for teams and to sport wording for sports. The location is the
 * first two non-null values of city, state and country, joined with ", ". With all three set, the
 * country is dropped; with only a city and a country, the result is "city, country". With all
 * three null the value is "" and BioItem hides it.
 */
@Composable
private fun BioDetails(artist: AXSArtist, isTeam: Boolean, isSports: Boolean, genre: String) {
    val hometownRes = if (isTeam) R.string.artist_details_team_bio_city else R.string.artist_details_bio_hometown
    val genreRes = if (isSports) R.string.artist_details_team_bio_sport else R.string.artist_details_bio_genre
    val hometownValue = listOfNotNull(artist.city, artist.state, artist.country).take(2).joinToString()
    BioItem(hometownRes, hometownValue, Modifier.padding(bottom = 16.dp))
    BioItem(genreRes, genre)
}

/**
 * The whole item, label included, is skipped when the value is null or blank. The label is
 * uppercased with Locale.ROOT, so the result does not change with the device locale.
 */
@Composable
private fun BioItem(
    titleResId: Int,
    value: String?,
    modifier: Modifier = Modifier,
) {
    if (!value.isNullOrBlank()) {
        Column(modifier) {
            Text(
                text = stringResource(titleResId).uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(value, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/**
 * Callers pass isSports as isUpcoming, so sports events get UpcomingEventCard and all others get
 * PerformerEventCard.
 */
@Composable
private fun EventCard(
    event: AXSEvent,
    isUpcoming: Boolean,
    modifier: Modifier,
) {
    if (isUpcoming) {
        UpcomingEventCard(event, modifier)
    } else {
        PerformerEventCard(event, modifier)
    }
}

/**
 * The caller's modifier is applied to the inner Column after its padding, not to the Surface. The
 * three shimmer bars are 90, 160 and 130 dp wide.
 */
@Composable
internal fun EventCardLoadingPlaceholder(modifier: Modifier = Modifier) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        shadowElevation = 4.dp,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp).then(modifier)) {
            Box(Modifier.size(90.dp, 16.dp).shimmer())
            Box(Modifier.padding(top = 8.dp).size(160.dp, 16.dp).shimmer())
            Box(Modifier.padding(top = 8.dp).size(130.dp, 16.dp).shimmer())
        }
    }
}

/**
 * The card has a fixed size of 276 by 320 dp. clickable is applied before padding, so the whole
 * card area responds to taps, not only the padded content.
 */
@Composable
private fun FanClubCard(
    club: AXSFanClub,
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit,
) {
    Card(Modifier.size(276.dp, 320.dp)) {
        Column(
            Modifier
                .fillMaxSize()
                .clickable { navigate { fanClub(club) } }
                .padding(16.dp),
        ) {
            Text(club.title)
        }
    }
}

/**
 * Nothing is drawn when the list is empty, so the section header appears only when there are
 * clubs.
 */
@Composable
private fun FanClubs(
    list: List<AXSFanClub>,
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit,
) {
    if (list.isNotEmpty()) {
        Section(stringResource(R.string.artist_details_section_fan_clubs)) {
            Column {
                list.forEach {
                    FanClubCard(
                        club = it,
                        navigate = navigate,
                    )
                }
            }
        }
    }
}

/**
 * showFullBio is held with remember, so it returns to false whenever Loaded leaves the
 * composition. Crossfade animates between the content and the bio modal each time the flag
 * changes.
 */
@Composable
private fun Loaded(
    state: ArtistDetailsContract.State,
    loaded: AxsLoadable.Loaded<AXSArtist>,
    sendEvent: (ArtistDetailsContract.Event) -> Unit = {},
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit = {},
    share: (AXSArtist) -> Unit = {},
) {
    var showFullBio by remember { mutableStateOf(false) }
    Crossfade(showFullBio, label = "Full Bio Mode") { fullBio ->
        if (fullBio) {
            ArtistBioModal(loaded.data) { showFullBio = false }
        } else {
            ArtistContent(state, loaded, sendEvent, navigate, share) { showFullBio = true }
        }
    }
}

/**
 * Builds a State from the preview event. The first headliner becomes the loaded artist, then three
 * copies of the event and ten paged copies are passed. The !! means the provider's events must
 * have headliners.
 */
@Preview
@Composable
private fun PreviewDark(@PreviewParameter(AXSEventPreviewProvider::class) event: AXSEvent) {
    AxsTheme(isDarkTheme = true) {
        UI(
            ArtistDetailsContract.State(
                MutableStateFlow(AxsLoadable.Loaded(event.headliners!!.first())),
                MutableStateFlow(List(3) { event }),
                flowOf(PagingData.from(List(10) { event })),
            ),
        )
    }
}

/**
 * Same data as PreviewDark, rendered with AxsTheme's default arguments.
 */
@Preview
@Composable
private fun PreviewLight(@PreviewParameter(AXSEventPreviewProvider::class) event: AXSEvent) {
    AxsTheme {
        UI(
            ArtistDetailsContract.State(
                MutableStateFlow(AxsLoadable.Loaded(event.headliners!!.first())),
                MutableStateFlow(List(3) { event }),
                flowOf(PagingData.from(List(10) { event })),
            ),
        )
    }
}

/**
 * The fixed 16dp start, end and bottom padding comes before the caller's modifier, so any caller
 * padding adds to it.
 */
@Composable
internal fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        title,
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .then(modifier),
        style = MaterialTheme.typography.displayMedium,
    )
}

/**
 * Each similar artist becomes a padded, tappable title in a single Row. A tap navigates through
 * artist(similar).
 */
@Composable
private fun SimilarArtists(
    similarArtists: List<AXSArtist>,
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit,
) {
    if (similarArtists.isNotEmpty()) {
        Section(stringResource(R.string.artist_details_section_similar_artists)) {
            Row {
                similarArtists.forEach { similar ->
                    Text(
                        text = similar.title,
                        modifier = Modifier
                            .clickable { navigate { artist(similar) } }
                            .padding(16.dp),
                    )
                }
            }
        }
    }
}

/**
 * clickable comes after size, so the tap target is the 24dp icon itself. The top padding sits
 * outside that target. A tap passes the link's url to onClick.
 */
@Composable
private fun SocialLink(
    link: AXSMediaLink,
    icon: Painter,
    onClick: (String) -> Unit,
) {
    Icon(
        icon,
        "",
        Modifier
            .padding(top = 16.dp)
            .size(24.dp)
            .clickable { onClick(link.url) },
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Only Distance and Date have labels; any other order gets a radio button with an empty title. The
 * button whose order equals current is the selected one.
 */
@Composable
private fun SortModal(
    sortOrders: List<AXSSortOrder>,
    current: AXSSortOrder,
    onSort: (AXSSortOrder) -> Unit,
) {
    Column {
        Text(
            stringResource(R.string.artist_details_sort),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The caller passes AXSSortOrder.entries, so every enum value gets its own row here.
        sortOrders.forEach { sortOrder ->
            val title = when (sortOrder) {
                AXSSortOrder.Distance -> stringResource(R.string.artist_details_sort_option_distance)
                AXSSortOrder.Date -> stringResource(R.string.artist_details_sort_option_date)
                else -> ""
            }
            AxsRadioButton(current == sortOrder, title, onClick = { onSort(sortOrder) })
        }
    }
}

/**
 * Unlike SectionHeader, this adds no padding of its own; callers supply it through the modifier.
 */
@Composable
internal fun SubsectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        title,
        modifier,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.displaySmall,
    )
}

/**
 * as? yields null for any state that is not Loaded, and the loading flag is true only for
 * AxsLoadable.Loading. The reload callback sends Event.Reload to the model.
 */
@Composable
private fun UI(
    state: ArtistDetailsContract.State,
    sendEvent: (ArtistDetailsContract.Event) -> Unit = {},
    navigate: (ArtistDetailsDirections.() -> Nav) -> Unit = {},
    share: (AXSArtist) -> Unit = {},
) {
    val artistState by state.artistState.collectAsState()
    AxsLoadableScreen(
        artistState is AxsLoadable.Loading,
        artistState as? AxsLoadable.Loaded<AXSArtist>,
        { sendEvent(ArtistDetailsContract.Event.Reload) },
    ) { loaded ->
        Loaded(state, loaded, sendEvent, navigate, share)
    }
}

/**
 * The section is left out entirely when there are no upcoming events. Each card is tappable and
 * reports its own event.
 */
@Composable
private fun UpcomingEvents(
    upcomingEvents: List<AXSEvent>,
    isSports: Boolean,
    onEventClick: (AXSEvent) -> Unit,
) {
    if (upcomingEvents.isNotEmpty()) {
        Section(stringResource(R.string.artist_details_section_upcoming_events)) {
            Column {
                upcomingEvents.forEach { event ->
                    EventCard(
                        event = event,
                        isUpcoming = isSports,
                        modifier = Modifier.clickable { onEventClick(event) },
                    )
                }
            }
        }
    }
}

/**
 * Each video row shows its URL as text and passes that URL to onVideoClick when tapped.
 */
@Composable
private fun Videos(
    videos: List<ArtistDetailsContract.VideoInfo>,
    onVideoClick: (String) -> Unit = {},
) {
    if (videos.isNotEmpty()) {
        Section(header = { SectionHeader(stringResource(R.string.artist_details_section_videos)) }) {
            Column {
                ComposableSingletons.ArtistDetailsScreenKt.lambda_5()
                videos.forEach { video ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onVideoClick(video.url) }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ComposableSingletons.ArtistDetailsScreenKt.lambda_6()
                        Text(text = video.url, modifier = Modifier.padding(start = 8.dp))
                    }
                }
            }
        }
    }
}

/**
 * The separator block and the count header are added only when total is above 0. For example, a
 * total of 5 shows the plural count text, and a total of 0 shows no header. The event rows below
 * do not depend on total. The sort control appears only when openSortModal is non-null.
 */
private fun LazyListScope.allEvents(
    events: LazyPagingItems<AXSEvent>,
    total: Int,
    isSports: Boolean,
    isReloading: Boolean,
    openSortModal: (() -> Unit)? = null,
    openEvent: (AXSEvent) -> Unit,
) {
    if (total > 0) {
        content {
            Spacer(Modifier.height(24.dp))
            ComposableSingletons.ArtistDetailsScreenKt.lambda_2()
        }
        content {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                SubsectionHeader(
                    pluralStringResource(R.plurals.shared_events_count_format, total, total),
                    Modifier.weight(1f),
                )
                if (openSortModal != null) {
                    Row(
                        Modifier.clickable(onClick = openSortModal),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CompositionLocalProvider(
                            LocalContentColor provides MaterialTheme.colorScheme.primary,
                            content = ComposableSingletons.ArtistDetailsScreenKt.lambda_3,
                        )
                    }
                }
            }
        }
    }
    if (isReloading) {
        // While reloading, exactly three placeholder items stand in for the list, whatever the
        // page count is.
        items(3, itemContent = ComposableSingletons.ArtistDetailsScreenKt.lambda_4)
    } else {
        // Reading events[index] lets the paging library load the pages around that position. A
        // null entry, which is a not-yet-loaded placeholder, draws nothing.
        items(events.itemCount) { index ->
            events[index]?.let { event ->
                EventCard(event, isSports, Modifier.clickable { openEvent(event) })
            }
        }
    }
}

/**
 * Each section becomes a single LazyColumn item wrapped in a full-width Column with the screen
 * background. When visible is false, no item is added at all, rather than an empty one.
 */
private fun LazyListScope.content(visible: Boolean = true, content: @Composable () -> Unit) {
    if (visible) {
        item {
            Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background)) {
                content()
            }
        }
    }
}

/**
 * The artist details screen: the artist, their events and media, as [ArtistDetailsViewModel]
 * loads them; its directions come from the events plugin's container.
 */
internal object ArtistDetailsScreen : AxsScreen<ArtistDetailsViewModel> {
    /**
     * Collects the model's state, then builds the callbacks that UI needs. Events go to
     * model.setEvent, and sharing happens only when the artist has a url.
     */
    @Composable
    override fun Show(model: ArtistDetailsViewModel) {
        val state by model.state.collectAsState()
        val navigator = LocalNavigator.current
        val context = LocalContext.current
        val directions = koinInject<ArtistDetailsDirections>()
        UI(
            state,
            model::setEvent,
            { direction -> navigator.navigate(direction(directions)) },
            { artist -> artist.url?.let { context.launchShareIntent(it) } },
        )
    }
}
