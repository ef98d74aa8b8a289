{
 "com.tencent.mm": [
  "/tencent/MicroMsg/xlog",
  "/tencent/MicroMsg/crash"
 ],
 "com.tencent.mobileqq": [
  "/tencent/MobileQQ/log",
  "/tencent/msflogs"
 ],
 "com.ss.android.ugc.aweme": [
  "/Android/data/com.ss.android.ugc.aweme/splashCache"
 ],
 "com.sina.weibo": [
  "/sina/weibo/.log"
 ],
 "com.taobao.taobao": [
  "/taobao/log"
 ]
}