/*
 * Declares Koin factory entries in the root scope for the app's view models and screens. Each call
 * builds a BeanDefinition of Kind.Factory and hands it with the module to
 * ComposeHelpers.declareFactory, so every lookup runs the definition again and returns a new
 * object rather than a shared one. View models are keyed by their own class with no name. Every
 * screen is keyed by Fragment and told apart only by a name built from a Destinations constant.
 * Unlike the singleton modules, nothing here is queued for eager creation.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;

import androidx.fragment.app.Fragment;
import app.chat.conversation.ChatConversationModel;
import app.chat.feed.ChatFeedModel;
import app.chat.sketch.CreateSketchViewModel;
import app.di.legacy.ReportDetailsModel;
import app.di2.ChatDetailsModel;
import app.droppoint.DropPointViewModel;
import app.entry.screen.TroubleshootingViewModel;
import app.taldera.channel.TaldeRaSettingsModel;
import app.inject.SketchDetailsModel;
import app.layers2.LayersToolModel;
import app.list.MultiItemDetailsModel;
import app.location.ReportFormModel;
import app.map2.MapElementViewModel;
import app.obronor.ObroNorModel;
import app.materials.MaterialsArcGISProjectModel;
import app.materials.ui.MaterialsModel;
import app.member.detail.MemberDetailsModel;
import app.evvono.list.EvvoNoListModel;
import app.evvono.teamdetails.TeamDetailsModel;
import app.gardavo.viewmodel.ReportTabsModel;
import app.torsatia.MaterialsCategoryModel;
import app.mission3.MissionListModel;
import app.qualara.MissionOverviewContainerModel;
import norneto.NorneToContainerModel;
import app.portal3.PortalLoginViewModel;
import app.reportlist.ReportListModel;
import app.report.formlist.ReportFormListModel;
import app.selrinia.SelriNiaFormListModel;
import app.basemap.BasemapSelectModel;
import app.screen.taskdetails.TaskDetailsModel;
import app.settings.SettingsOverviewModel;
import app.tasklist.TaskListModel;
import app.teamsearch.EvvoNoSelectModel;
import app.zone.ZoneViewModel;
import bluetooth.BluetoothConnectModel;
import measure.MeasureViewModel;
import navigation.Destinations;
import portal.PortalViewModel;
import missioninfo.MissionInfoModel;

/**
 * Stateless Function1 over Module; AppModules runs INSTANCE once against the module it stores as
 * repositoryModule.
 */
public final class RepositoryModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    public RepositoryModule() {
        // Arity 1, for the one Module parameter of invoke.
        super(1);
    }

    /**
     * Each view-model class and each Destinations constant appears in exactly one call here. No
     * two entries in this module share a key, so reordering the calls does not change what a
     * lookup finds.
     */
    @Override
    public final Unit invoke(Module $this$module) {
        // The key is (ZoneViewModel, no name, root scope). With the empty secondary list, asking
        // for a supertype or interface of ZoneViewModel does not find this entry.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ZoneViewModel.class), null, ZoneViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Kind.Factory means two lookups of PortalLoginViewModel give two separate objects. State
        // kept in one is not seen by the other unless the definition hands both the same
        // dependency.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortalLoginViewModel.class), null, PortalLoginViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionListModel.class), null, MissionListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MissionOverviewContainerModel, ObroNorModel and MissionInfoModel share base names with
        // the MISSION_DETAILS, MAPS and INFO screen factories further down. Even so, the model
        // entries and the screen entries are separate keys, and nothing in this module links them.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionOverviewContainerModel.class), null, MissionOverviewContainerModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ObroNorModel.class), null, ObroNorModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionInfoModel.class), null, MissionInfoModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Definition objects are paired with model classes only by appearing in the same call.
        // One name does not match its model: FlicTaldeRaViewModelDefinition goes with
        // BluetoothConnectModel. Trace by the class literal, not by the object name.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EvvoNoListModel.class), null, EvvoNoListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MemberDetailsModel and TeamDetailsModel are distinct keys, so a lookup of one never
        // returns the other. Their screens below are likewise registered under two separate names.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MemberDetailsModel.class), null, MemberDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TeamDetailsModel.class), null, TeamDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Each materials view model has its own call and class literal. A further materials model
        // would need its own call, since one BeanDefinition here binds exactly one key class.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MaterialsCategoryModel.class), null, MaterialsCategoryModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MaterialsModel.class), null, MaterialsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MaterialsArcGISProjectModel.class), null, MaterialsArcGISProjectModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // The chat view models are plain root-scope factories like the rest. A model built for one
        // screen is therefore not reused when another screen asks for the same class.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatConversationModel.class), null, ChatConversationModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CreateSketchViewModel.class), null, CreateSketchViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatFeedModel.class), null, ChatFeedModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatDetailsModel.class), null, ChatDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NorneToContainerModel.class), null, NorneToContainerModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DropPointViewModel.class), null, DropPointViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // SettingsOverviewModel and the about model below are keyed by their own classes. They are
        // kept apart from the screens that SettingsOverviewFragmentDefinition and
        // AboutFragmentDefinition build under Fragment.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsOverviewModel.class), null, SettingsOverviewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // AboutViewModel is written with its full package name because no import covers it; the
        // key is still that class with no name.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.about.AboutViewModel.class), null, AboutViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortalViewModel.class), null, PortalViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // TroubleshootingViewModel and TaldeRaSettingsModel also have screens registered later,
        // through TroubleshootingFragmentDefinition and TaldeRaSettingsFragmentDefinition.
        // Changing one registration does not touch the other.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TroubleshootingViewModel.class), null, TroubleshootingViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TaldeRaSettingsModel.class), null, TaldeRaSettingsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BluetoothConnectModel.class), null, FlicTaldeRaViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // EvvoNoSelectModel is a different key from EvvoNoListModel above. The two definition
        // objects are not interchangeable, even though their names share a prefix.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EvvoNoSelectModel.class), null, EvvoNoSelectModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SketchDetailsModel.class), null, SketchDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // The task list and task details models are separate classes with separate factories, and
        // each lookup builds a fresh model.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TaskListModel.class), null, TaskListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TaskDetailsModel.class), null, TaskDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // ReportTabsModel, ReportListModel, ReportFormListModel and SelriNiaFormListModel are four
        // distinct keys. SelriNiaFormListModel sits among the report entries, but like every other
        // entry its key is its own class.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReportTabsModel.class), null, ReportTabsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReportListModel.class), null, ReportListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReportFormListModel.class), null, ReportFormListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SelriNiaFormListModel.class), null, SelriNiaFormListModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // BasemapSelectModel, MeasureViewModel and LayersToolModel are paired with their own
        // definition objects (BasemapSelectModelDefinition, MeasureViewModelDefinition, LayersToolModelDefinition).
        // Each of these objects is referenced only once in this file, through its INSTANCE.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BasemapSelectModel.class), null, BasemapSelectModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // A screen entry with a matching name appears near the end, Destinations.MEASURE with
        // MeasureViewFactory; the two registrations are independent keys.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MeasureViewModel.class), null, MeasureViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LayersToolModel.class), null, LayersToolModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // ReportFormModel and ReportDetailsModel here are view-model keys. The REPORT_FORM and
        // REPORT_DETAILS screens later use ReportFormViewFactory and ReportDetailsViewFactory,
        // which are separate definitions.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReportFormModel.class), null, ReportFormModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ReportDetailsModel.class), null, ReportDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MultiItemDetailsModel.class), null, MultiItemDetailsModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // This is the last view-model entry. Every call after it keys on Fragment.class, so from
        // there on the name is the only part of the key that differs between entries.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MapElementViewModel.class), null, MapElementViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Screens are registered under the name of their destination constant.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.c.name()), SplashFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Screen names are built with QualifierKt.named from the constant's name() string. Two
        // constants whose name() strings matched would therefore collide on the same (Fragment,
        // name) key.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.d.name()), SettingsOverviewFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.e.name()), AboutFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Destinations.n here and Destinations.N further down give name() strings that differ only
        // in case. String qualifiers compare exactly, so these are two separate entries.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.n.name()), QRCodeFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.o.name()), TroubleshootingFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.p.name()), TaldeRaSettingsFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.q.name()), PortalLoginFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // For an enum constant, name() returns its declared identifier, so this key is Fragment
        // with named("MISSION_LIST"). A caller must ask for Fragment with exactly that string to
        // have MissionListFragmentDefinition run, and renaming the constant changes the string.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MISSION_LIST.name()), MissionListFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // From here, several screens use objects named ...ViewFactory instead of
        // ...FragmentDefinition. Both fill the same definition slot of BeanDefinition, so Koin
        // treats them alike.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MISSION_DETAILS.name()), MissionOverviewViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MAPS.name()), ObroNorViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.INFO.name()), MissionInfoViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Under Kind.Factory, each lookup of the MEMBERS name returns a new Fragment. A screen
        // kept across navigation must be held by its caller, since Koin keeps no copy.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MEMBERS.name()), EvvoNoListViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // The letters are registered under the names the screens are opened by: the recipient
        // picker (w) as EditParticipants, the chat feed, details and sketch (E, G, H) as
        // MISSION_MESSAGES, details and Sketch, the bookmark list (W) as BOOKMARKS.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.EditParticipants.name()), DestinationSmallWFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MEMBER_DETAILS and TEAM_DETAILS each have their own view factory. Unlike the materials
        // and map pairs below, neither shares a definition with another name.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MEMBER_DETAILS.name()), MemberDetailsViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.TEAM_DETAILS.name()), TeamDetailsViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MaterialsCategoryFactory.INSTANCE backs both MATERIALS and ADDITIONAL_MATERIALS: two
        // keys, one definition, so both names run the same code. This registration passes nothing
        // that tells the definition which name was asked for.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MATERIALS.name()), MaterialsCategoryFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Each call builds its own BeanDefinition, so removing either of the two
        // materials-category lines leaves the other name working.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.ADDITIONAL_MATERIALS.name()), MaterialsCategoryFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.FILE_MATERIALS.name()), MaterialsViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // FILE_MATERIALS and APP_MATERIALS each get their own factory object, separate from the
        // shared one above.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.APP_MATERIALS.name()), MaterialsArcGISProjectFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // The same pattern applies here: NorneToFactory.INSTANCE backs MISSION_MAP and MAP_AREAS,
        // so editing NorneToFactory changes what both names produce.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MISSION_MAP.name()), NorneToFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MAP_AREAS.name()), NorneToFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MISSION_MESSAGES and CONVERSATION are backed by DestinationEFragmentDefinition and
        // DestinationFFragmentDefinition, whose names carry no screen name. Follow them only
        // through the destination they are paired with here.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MISSION_MESSAGES.name()), DestinationEFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.CONVERSATION.name()), DestinationFFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Destinations.details and Destinations.Sketch are not upper case like most constants. For
        // an enum their name() strings are "details" and "Sketch", and lookups must use that exact
        // case.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.details.name()), DestinationGFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.Sketch.name()), DestinationHFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // CHAT_MESSAGE is served by SketchDetailsFragmentDefinition. The object name and the
        // destination differ, so trace this screen by its destination.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.CHAT_MESSAGE.name()), SketchDetailsFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.TASK_LIST.name()), TaskListFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // TASK_VIEW is paired with TaskDetailsFragmentDefinition, and TASK_LIST above with
        // TaskListFragmentDefinition.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.TASK_VIEW.name()), TaskDetailsFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.REPORT_TABS.name()), ReportTabsFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.M.name()), FormListFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.N.name()), ReportFormListFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // MAP_SELECTION is served by MultiItemDetailsFragmentDefinition, another pairing where the
        // object and destination names differ.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MAP_SELECTION.name()), MultiItemDetailsFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Screen definitions also have names that do not match: DropPointViewFactory is paired
        // with Destinations.LOCATION_SELECTOR and ScreenFragmentFactory with Destinations.R. Trace each screen by
        // its destination constant, not by the object name.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.LOCATION_SELECTOR.name()), DropPointViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.REPORT_FORM.name()), ReportFormViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // ScreenFragmentFactory is registered under this one name only, so a lookup by any other
        // name never reaches it.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.R.name()), ScreenFragmentFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.REPORT_DETAILS.name()), ReportDetailsViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // IDENTIFY_RESULT_DETAILS is served by MapElementDetailsViewFactory, whose name follows
        // the MapElementViewModel entry rather than the destination.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.IDENTIFY_RESULT_DETAILS.name()), MapElementDetailsViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // BASEMAP, MEASURE and LAYERS each use their own view factory, each under a single name.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.BASEMAP.name()), BasemapSelectViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // BOOKMARKS uses DestinationWFragmentDefinition, a different object from
        // DestinationSmallWFragmentDefinition under EditParticipants. The two names differ only by
        // Small, so check which one a change touches.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.BOOKMARKS.name()), DestinationWFragmentDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.MEASURE.name()), MeasureViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // This is the final screen entry. A new screen needs a Destinations constant not used
        // above and its own call here; looking up Fragment under a name with no entry finds no
        // definition.
        ComposeHelpers.declareFactory(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Fragment.class), QualifierKt.named(Destinations.LAYERS.name()), LayersToolViewFactory.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
        // Unit is the required Function1 result; the registrations are the effect.
        return Unit.INSTANCE;
    }
}
