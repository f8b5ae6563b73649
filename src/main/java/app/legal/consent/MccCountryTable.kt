package app.legal.consent

/**
 * Mobile country codes (ITU-T E.212, the first three digits of a SIM operator) to the ISO 3166-1
 * alpha-3 country they belong to, the form Locale.getISO3Country() gives. Codes shared by several
 * territories map to the main one.
 */
internal val mccToIso3Country: Map<Int, String> = hashMapOf(
    202 to "GRC", 204 to "NLD", 206 to "BEL", 208 to "FRA", 212 to "MCO", 213 to "AND", 214 to "ESP", 216 to "HUN",
    218 to "BIH", 219 to "HRV", 220 to "SRB", 222 to "ITA", 225 to "VAT", 226 to "ROU", 228 to "CHE", 230 to "CZE",
    231 to "SVK", 232 to "AUT", 234 to "GBR", 235 to "GBR", 238 to "DNK", 240 to "SWE", 242 to "NOR", 244 to "FIN",
    246 to "LTU", 247 to "LVA", 248 to "EST", 250 to "RUS", 255 to "UKR", 257 to "BLR", 259 to "MDA", 260 to "POL",
    262 to "DEU", 266 to "GIB", 268 to "PRT", 270 to "LUX", 272 to "IRL", 274 to "ISL", 276 to "ALB", 278 to "MLT",
    280 to "CYP", 282 to "GEO", 283 to "ARM", 284 to "BGR", 286 to "TUR", 288 to "FRO", 290 to "GRL", 292 to "SMR",
    293 to "SVN", 294 to "MKD", 295 to "LIE", 297 to "MNE",
    302 to "CAN", 308 to "SPM", 310 to "USA", 311 to "USA", 312 to "USA", 313 to "USA", 314 to "USA", 315 to "USA",
    316 to "USA", 330 to "PRI", 332 to "VIR", 334 to "MEX", 338 to "JAM", 340 to "GLP", 342 to "BRB", 344 to "ATG",
    346 to "CYM", 348 to "VGB", 350 to "BMU", 352 to "GRD", 354 to "MSR", 356 to "KNA", 358 to "LCA", 360 to "VCT",
    362 to "CUW", 363 to "ABW", 364 to "BHS", 365 to "AIA", 366 to "DMA", 368 to "CUB", 370 to "DOM", 372 to "HTI",
    374 to "TTO", 376 to "TCA",
    400 to "AZE", 401 to "KAZ", 402 to "BTN", 404 to "IND", 405 to "IND", 406 to "IND", 410 to "PAK", 412 to "AFG",
    413 to "LKA", 414 to "MMR", 415 to "LBN", 416 to "JOR", 417 to "SYR", 418 to "IRQ", 419 to "KWT", 420 to "SAU",
    421 to "YEM", 422 to "OMN", 424 to "ARE", 425 to "ISR", 426 to "BHR", 427 to "QAT", 428 to "MNG", 429 to "NPL",
    430 to "ARE", 431 to "ARE", 432 to "IRN", 434 to "UZB", 436 to "TJK", 437 to "KGZ", 438 to "TKM", 440 to "JPN",
    441 to "JPN", 450 to "KOR", 452 to "VNM", 454 to "HKG", 455 to "MAC", 456 to "KHM", 457 to "LAO", 460 to "CHN",
    461 to "CHN", 466 to "TWN", 467 to "PRK", 470 to "BGD", 472 to "MDV",
    502 to "MYS", 505 to "AUS", 510 to "IDN", 514 to "TLS", 515 to "PHL", 520 to "THA", 525 to "SGP", 528 to "BRN",
    530 to "NZL", 536 to "NRU", 537 to "PNG", 539 to "TON", 540 to "SLB", 541 to "VUT", 542 to "FJI", 543 to "WLF",
    544 to "ASM", 545 to "KIR", 546 to "NCL", 547 to "PYF", 548 to "COK", 549 to "WSM", 550 to "FSM", 551 to "MHL",
    552 to "PLW", 553 to "TUV", 555 to "NIU",
    602 to "EGY", 603 to "DZA", 604 to "MAR", 605 to "TUN", 606 to "LBY", 607 to "GMB", 608 to "SEN", 609 to "MRT",
    610 to "MLI", 611 to "GIN", 612 to "CIV", 613 to "BFA", 614 to "NER", 615 to "TGO", 616 to "BEN", 617 to "MUS",
    618 to "LBR", 619 to "SLE", 620 to "GHA", 621 to "NGA", 622 to "TCD", 623 to "CAF", 624 to "CMR", 625 to "CPV",
    626 to "STP", 627 to "GNQ", 628 to "GAB", 629 to "COG", 630 to "COD", 631 to "AGO", 632 to "GNB", 633 to "SYC",
    634 to "SDN", 635 to "RWA", 636 to "ETH", 637 to "SOM", 638 to "DJI", 639 to "KEN", 640 to "TZA", 641 to "UGA",
    642 to "BDI", 643 to "MOZ", 645 to "ZMB", 646 to "MDG", 647 to "REU", 648 to "ZWE", 649 to "NAM", 650 to "MWI",
    651 to "LSO", 652 to "BWA", 653 to "SWZ", 654 to "COM", 655 to "ZAF", 657 to "ERI", 658 to "SHN", 659 to "SSD",
    702 to "BLZ", 704 to "GTM", 706 to "SLV", 708 to "HND", 710 to "NIC", 712 to "CRI", 714 to "PAN", 716 to "PER",
    722 to "ARG", 724 to "BRA", 730 to "CHL", 732 to "COL", 734 to "VEN", 736 to "BOL", 738 to "GUY", 740 to "ECU",
    742 to "GUF", 744 to "PRY", 746 to "SUR", 748 to "URY", 750 to "FLK",
)
