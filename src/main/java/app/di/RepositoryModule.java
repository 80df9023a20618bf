package app.di;

import androidx.fragment.app.o_2;
import app.chat.conversation.ChatConversationModel;
import app.chat.feed.ChatFeedModel;
import app.chat.sketch.CreateSketchViewModel;
import app.di.legacy.ReportDetailsModel;
import app.di2.ChatDetailsModel;
import app.droppoint.MissionViewModel;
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
 * Definition lambda for repositoryModule. It declares 39 view models, each with a null name and so
 * told apart by class alone, then 39 screens that all share the o_2 class and are told apart only
 * by a name string. Every call here goes through declareFactory with a last argument of 2, where
 * the other modules use declareSingle with 1.
 */
public final class RepositoryModule extends gd.j_2 implements fd.l_2 {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    public RepositoryModule() {
        super(1);
    }

    @Override
    public final Object I(Object receiver) {
        ji.a_2 $this$module = (ji.a_2) receiver;
        y0.d1_2.h($this$module, "$this$module");
        // Unlike the single declarations in the other modules, no call here checks flag a or adds
        // to c. Passing the module to declareFactory is the only step for each entry.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ZoneViewModel.class), null, ZoneViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(PortalLoginViewModel.class), null, PortalLoginViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionListModel.class), null, ManagerViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionOverviewContainerModel.class), null, MissionOverviewContainerModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ObroNorModel.class), null, ObroNorModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionInfoModel.class), null, NamedViewModelDefinition.INSTANCE, 2), $this$module);
        // Definition objects are paired with model classes only by appearing in the same call.
        // Several names do not match their model: MaterialsViewModelProvider goes with
        // EvvoNoListModel, AckTracker with MaterialsModel, and TeamDao with
        // MaterialsArcGISProjectModel. Trace by the class literal, not by the object name.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(EvvoNoListModel.class), null, MaterialsViewModelProvider.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MemberDetailsModel.class), null, MaterialsViewModelFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(TeamDetailsModel.class), null, ProjectViewModelFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MaterialsCategoryModel.class), null, UserViewModelFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MaterialsModel.class), null, AckTracker.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MaterialsArcGISProjectModel.class), null, TeamDao.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ChatConversationModel.class), null, ChatConversationModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(CreateSketchViewModel.class), null, CreateSketchViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ChatFeedModel.class), null, ChatFeedModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ChatDetailsModel.class), null, SearchViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(NorneToContainerModel.class), null, TaldeRaViewModelDefinition.INSTANCE, 2), $this$module);
        // This MissionViewModel is the one imported from app.droppoint; a different class with the
        // same simple name is declared further down.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionViewModel.class), null, BasicViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(SettingsOverviewModel.class), null, FlicViewModelDefinition.INSTANCE, 2), $this$module);
        // Written fully qualified because the simple name MissionViewModel already refers to the
        // app.droppoint import. The two are different classes, so their declarations with a null
        // name are still told apart by class. Swapping which one is imported would change which
        // class each of these two lines declares.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(app.mission.viewmodel.MissionViewModel.class), null, MissionViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(PortalViewModel.class), null, TrackingViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(TroubleshootingViewModel.class), null, ProfileViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(TaldeRaSettingsModel.class), null, TaldeRaConnectionViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(BluetoothConnectModel.class), null, FlicTaldeRaViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(EvvoNoSelectModel.class), null, SetsViewModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(SketchDetailsModel.class), null, SketchDetailsModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(TaskListModel.class), null, TaskListModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(TaskDetailsModel.class), null, TaskDetailsModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ReportTabsModel.class), null, ReportTabsModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ReportListModel.class), null, ReportListModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ReportFormListModel.class), null, ReportFormListModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(SelriNiaFormListModel.class), null, SelriNiaFormListModelDefinition.INSTANCE, 2), $this$module);
        // BasemapSelectModel, MeasureViewModel and LayersToolModel are paired with generically
        // named objects (ViewModelFactory, ViewModelFactoryImpl, CameraDistanceChangedListener).
        // Each of these objects is referenced only once in this file, through its INSTANCE.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(BasemapSelectModel.class), null, ViewModelFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MeasureViewModel.class), null, ViewModelFactoryImpl.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(LayersToolModel.class), null, CameraDistanceChangedListener.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ReportFormModel.class), null, ReportFormModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ReportDetailsModel.class), null, LoadErrorListener.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MultiItemDetailsModel.class), null, MultiItemDetailsModelDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MapElementViewModel.class), null, MapElementViewModelDefinition.INSTANCE, 2), $this$module);
        // Screens are registered under the name of their destination constant.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.c.name()), SplashFragmentDefinition.INSTANCE, 2), $this$module);
        // Each name string is the result of the constant's name(). Renaming a constant in
        // Destinations changes the string, and any code resolving that screen has to produce the
        // identical string.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.d.name()), SettingsOverviewFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.e.name()), AboutFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.n.name()), QRCodeFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.o.name()), TroubleshootingFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.p.name()), TaldeRaSettingsFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.q.name()), PortalLoginFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MISSION_LIST.name()), MissionListFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MISSION_DETAILS.name()), MissionOverviewViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MAPS.name()), ObroNorViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.INFO.name()), MissionInfoViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MEMBERS.name()), EvvoNoListViewFactory.INSTANCE, 2), $this$module);
        // Destinations.w here and Destinations.W further down are separate constants. Because
        // every screen shares the o_2 class, two destinations yielding the same name would give
        // two declarations with an identical class and name.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.w.name()), DestinationSmallWFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MEMBER_DETAILS.name()), MemberDetailsViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.TEAM_DETAILS.name()), TeamDetailsViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MATERIALS.name()), MaterialsCategoryFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.FILE_MATERIALS.name()), MaterialsViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.APP_MATERIALS.name()), MaterialsArcGISProjectFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MISSION_MAP.name()), NorneToFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.E.name()), DestinationEFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.CONVERSATION.name()), DestinationFFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.G.name()), DestinationGFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.H.name()), DestinationHFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.CHAT_MESSAGE.name()), SketchDetailsFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.TASK_LIST.name()), TaskListFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.TASK_VIEW.name()), TaskDetailsFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.REPORT_TABS.name()), ReportTabsFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.M.name()), SettingsFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.N.name()), MapFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MAP_SELECTION.name()), MultiItemDetailsFragmentDefinition.INSTANCE, 2), $this$module);
        // Screen definitions also have names that do not match: DropPointViewFactory is paired
        // with Destinations.LOCATION_SELECTOR and ScreenFragmentFactory with Destinations.R. Trace each screen by
        // its destination constant, not by the object name.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.LOCATION_SELECTOR.name()), DropPointViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.REPORT_FORM.name()), ReportFormViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.R.name()), ScreenFragmentFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.REPORT_DETAILS.name()), ReportDetailsViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.IDENTIFY_RESULT_DETAILS.name()), MapElementDetailsViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.BASEMAP.name()), BasemapSelectViewFactory.INSTANCE, 2), $this$module);
        // W comes before V here, so this list does not follow the order of the constants in
        // Destinations. Checking it against that order by position alone can mislead.
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.W.name()), DestinationWFragmentDefinition.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.MEASURE.name()), MeasureViewFactory.INSTANCE, 2), $this$module);
        ComposeHelpers.declareFactory(new fi.a_2<>(mi.a_2.f, gd.x_2.a(o_2.class), x.d_2.c(Destinations.LAYERS.name()), LayersToolViewFactory.INSTANCE, 2), $this$module);
        return tc.t_2.a;
    }
}
