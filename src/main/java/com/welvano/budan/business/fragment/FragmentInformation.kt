/*
 * Fills a profile detail screen's text views from a UserInfoEntity. The entity may arrive before
 * the view exists: updateView stores it in mEntity, and onCreateView applies it once the binding
 * is created.
 */
package com.welvano.budan.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welvano.budan.databinding.FragmentInformationBinding
import com.welvano.budan.model.UserInfoEntity

class FragmentInformation : Fragment() {

    private var binding: FragmentInformationBinding? = null
    private var mEntity: UserInfoEntity? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInformationBinding.inflate(layoutInflater, container, false)
        updateView(mEntity)
        return binding!!.root
    }

    fun updateView(entity: UserInfoEntity?) {
        mEntity = entity
        binding?.tvConstellation?.text = entity?.constellatory
        binding?.tvObjective?.text = entity?.aim
        binding?.tvAffection?.text = entity?.status

        // Missing parts become empty strings, but both separating spaces stay. Province "A", city
        // null and district "C" give "A  C", and all null gives two spaces.
        binding?.tvHometown?.text = "${entity?.province ?: ""} ${entity?.city ?: ""} ${entity?.district ?: ""}"
        binding?.tvWork?.text = entity?.work
        binding?.tvIdentity?.text = entity?.identity

        binding?.tvPeculiarity?.text = entity?.style
        binding?.tvStyle?.text = entity?.i_face
        binding?.tvPersonality?.text = entity?.i_style
    }
}
