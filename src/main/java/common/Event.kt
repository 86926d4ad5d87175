package common

/**
 * 一度だけ届けるイベント (a DialogTypeBase with a typed content)
 */
class Event<T : Any>(content: T) : DialogTypeBase(content)
