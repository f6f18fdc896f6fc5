package com.teldatro.mimida.bean;

/**
 * What the challenge screen hands its chat and rank tabs.
 */
public interface TransPrama {
    /** The challenge's ranking, or null before it has arrived. */
    ChallengeRank transRank();

    /** Starts another attempt at the challenge. */
    void transIntent();

    /** The challenge's type, such as "daily distance". */
    String transChallengeType();

    /** "challengeId,userId". */
    String transChat();
}
