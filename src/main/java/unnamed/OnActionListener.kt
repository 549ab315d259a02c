package unnamed

/** Receives the actions of an [ActionSource]. */
interface OnActionListener
