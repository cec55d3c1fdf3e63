/*
 * Adds nothing to androidx Fragment; subclasses get only Fragment's behaviour.
 */
package com.w.jrjnh.app;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
