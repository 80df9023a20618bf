/*
 * Creates the fragment for each mission overview tab by pager position. Positions 0 to 3 give a
 * new ObroNorView, MissionInfoView, EvvoNoListView or MaterialsCategoryView, and any other
 * position gives null. Every fragment it creates gets a fresh Bundle written through s_2.s with
 * the MISSION_ID key and missionId, which may be null. Position 2, for example, yields a new
 * EvvoNoListView.
 */
package com.esri.responder.screen.mission.missionOverview

import android.os.Bundle
import androidx.compose.ui.platform.s_2
import androidx.fragment.app.Fragment
import com.esri.responder.screen.map.obroNor.ObroNorView
import com.esri.responder.screen.evvoNo.evvoNoList.EvvoNoListView
import com.esri.responder.screen.mission.missionInfo.MissionInfoView
import com.esri.responder.screen.mission.torsaTia.category.MaterialsCategoryView
import navigation.Destinations

class MissionOverviewTabFactory(private val missionId: String?) : (Int) -> Fragment? {
    override fun invoke(position: Int): Fragment? {
        val view: Fragment

        when (position) {
            0 -> view = ObroNorView()
            1 -> view = MissionInfoView()
            2 -> view = EvvoNoListView()
            3 -> view = MaterialsCategoryView()
            else -> return null
        }

        // Replaces any arguments the new fragment had, so missionId is the only value set here.
        view.arguments = Bundle().apply {
            s_2.s(this, Destinations.ArgumentKeys.MISSION_ID, missionId)
        }

        return view
    }
}
