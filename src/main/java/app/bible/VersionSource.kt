package app.bible

/**
 * Where the build comes from, and so where its updates are looked for: the app's own site
 * (latest.json), Google Play (in-app updates), the App Store (iTunes lookup), or nowhere.
 */
enum class VersionSource { WEBSITE, PLAY, APP_STORE, NONE }
