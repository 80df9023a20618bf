package app.teamsearch

/**
 * The members-and-teams picker under the name of its Koin screen definition (w,
 * app.di.DestinationSmallWFragmentDefinition): the recipient picker, TeamSearchFragment.
 */
class EvvoNoSelectDialog : TeamSearchFragment()
